/*
 * Sends one boolean end flag to the client, where the handler calls
 * ClockEventPacketHelper.playClockEnd for either value of the flag. Encode and decode each move
 * exactly that single boolean.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.event.special.ClockEventPacketHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClockEventPacket
{
    private final boolean end;

    public ClockEventPacket(boolean end)
    {
        this.end = end;
    }

    public static void encode(ClockEventPacket msg, FriendlyByteBuf buf)
    {
        buf.writeBoolean(msg.end);
    }

    public static ClockEventPacket decode(FriendlyByteBuf buf)
    {
        return new ClockEventPacket(buf.readBoolean());
    }

    public static void handle(ClockEventPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            // Only the client reacts; a copy of the packet received on the server is marked
            // handled and otherwise dropped.
            if(!context.getDirection().getReceptionSide().isServer())
            {
                if(msg.end)
                {
                    ClockEventPacketHelper.playClockEnd();
                } else
                {
                    ClockEventPacketHelper.playClockEnd();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
