/*
 * Carries an ambient event id to the client, which looks the id up among the registered ambient
 * events and plays the first one that matches. The payload is a single string, written by encode
 * and read back by decode.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.event.ClientEventHelper;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.event.ambiance.AmbientEvent;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class AmbientPacket {
    private final String id;

    public AmbientPacket(String id)
    {
        this.id = id;
    }

    public static void encode(AmbientPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130070_(msg.id);
    }

    public static AmbientPacket decode(FriendlyByteBuf buf)
    {
        return new AmbientPacket(buf.m_130277_());
    }

    public static void handle(AmbientPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            // On the server side the queued work does nothing, but the packet is still marked
            // handled.
            if(!context.getDirection().getReceptionSide().isServer())
            {

                // This is a linear scan that stops at the first event whose id equals the message
                // id. Objects.equals also matches when both ids are null, and if no id matches,
                // nothing plays.
                for(AmbientEvent event : FindMeEvents.AMBIENT_EVENTS)
                {
                    if(Objects.equals(event.getID(), msg.id))
                    {
                        ClientEventHelper.playAmbient(event);

                        break;
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
