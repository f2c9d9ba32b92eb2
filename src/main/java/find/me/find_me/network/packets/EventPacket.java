/*
 * Carries an event id to the client, which searches every registered event and plays the first one
 * whose id matches through ClientEventHelper.playEvent. It works like AmbientPacket, but it
 * searches FindMeEvents.ALL_EVENTS instead of the ambient list.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.event.ClientEventHelper;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class EventPacket {
    private final String id;

    public EventPacket(String id)
    {
        this.id = id;
    }

    public static void encode(EventPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130070_(msg.id);
    }

    public static EventPacket decode(FriendlyByteBuf buf)
    {
        return new EventPacket(buf.m_130277_());
    }

    public static void handle (EventPacket msg, Supplier< NetworkEvent.Context > ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            if(!context.getDirection().getReceptionSide().isServer())
            {
                // The loop stops at the first match, so if two events share an id, only the
                // earlier one in ALL_EVENTS plays. An unknown id plays nothing.
                for(Event event : FindMeEvents.ALL_EVENTS)
                {
                    if(Objects.equals(event.getID(), msg.id))
                    {
                        ClientEventHelper.playEvent(event);

                        break;
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
