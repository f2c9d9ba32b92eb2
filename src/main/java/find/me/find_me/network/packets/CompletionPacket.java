/*
 * Builds a three-number summary from a server player and sends it to the client, which opens the
 * completion screen with it. The array travels as one int array, so decode rebuilds it with the
 * same length and order that the server-side constructor chose.
 */
package find.me.find_me.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraftforge.network.NetworkEvent;

public class CompletionPacket {
    private final int[] stats;

    /**
     * The array order is fixed: index 0 is a value from the player's statistics, index 1 is the
     * difficulty number, and index 2 is 1 when the hardcore check is true and 0 otherwise.
     */
    public CompletionPacket(ServerPlayer player)
    {
        int hardcore = 0;
        if(player.m_9236_().m_6106_().m_5466_())
        {
            hardcore = 1;
        }

        this.stats = new int[]
                {
                        player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12935_)),
                        player.m_9236_().m_46791_().m_19028_(),                          // Difficulty
                        hardcore                                                        // Hardcore
                };
    }

    /**
     * Decode uses this constructor, and it stores the given array as it is.
     */
    public CompletionPacket(int[] stats)
    {
        this.stats = stats;
    }

    public static void encode(CompletionPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130089_(msg.stats);
    }

    public static CompletionPacket decode(FriendlyByteBuf buf)
    {
        return new CompletionPacket(buf.m_130100_());
    }

    public static void handle(CompletionPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            if(!context.getDirection().getReceptionSide().isServer())
            {
                CompletionPacketHelper.setScreen(msg.stats);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
