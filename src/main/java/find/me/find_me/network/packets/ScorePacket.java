/*
 * Carries a score change and a deaths flag to the client. There, handle refreshes the displayed
 * rank. If the SHOW_STATS config is on, it also plays a score sound and queues a floating
 * ScoreText near the window's right edge. Deaths are drawn on a lower row than score changes.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.overlays.ScoreText;
import find.me.find_me.overlays.TextOverlay;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector4f;

public class ScorePacket {
    private final int score;
    private final boolean deaths;

    public ScorePacket(int score, boolean deaths) {
        this.score = score;
        this.deaths = deaths;
    }

    public static void encode(ScorePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.score);
        buf.writeBoolean(msg.deaths);
    }

    public static ScorePacket decode(FriendlyByteBuf buf) {
        return new ScorePacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(ScorePacket msg, Supplier<NetworkEvent.Context> ctx) {
        final NetworkEvent.Context context = ctx.get();
        ctx.get().enqueueWork(() -> {
            if (!context.getDirection().getReceptionSide().isServer()) {
                // The rank is refreshed even when stats display is switched off.
                TextOverlay.showRank = ScoreSystem.getRank();
                if (ClientConfig.SHOW_STATS.get()) {
                    if (msg.deaths) {
                        // x is the window width minus 1.15 times (measured text plus 5), jittered
                        // by -10 to 10. For example, width 400 with 20-pixel text gives 400 - 25 *
                        // 1.15 = 371.25 before jitter.
                        float x = Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("-" + msg.score) + 5) * 1.15f + Mth.m_216271_(RandomSource.m_216327_(), -10, 10);
                        // The death row sits at 35 - 10.35 = 24.65, plus or minus 3, below the
                        // score row's 9.65.
                        float y = (float) 35 - 9 * 1.15f + Mth.m_216271_(RandomSource.m_216327_(), -3, 3);
                        Vector4f color = new Vector4f(255f, 255f, 15f, 15f);
                        ScoreSystem.makeScoreSound(false);
                        // A death entry always records 1, whatever score the packet carried.
                        TextOverlay.scoreAdded.add(new ScoreText(x, y, color, 1));
                    } else {
                        float x = Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("+" + msg.score) + 5) * 1.15f + Mth.m_216271_(RandomSource.m_216327_(), -10, 10);
                        float y = (float) 20 - 9 * 1.15f + Mth.m_216271_(RandomSource.m_216327_(), -3, 3);
                        Vector4f color = new Vector4f(255f, 15f, 255f, 15f);
                        // A negative score takes the death color. The sound gets true only for a
                        // score above zero, so a score of 0 counts as not positive.
                        if (msg.score < 0)
                            color.set(new Vector4f(255f, 255f, 15f, 15f));
                        ScoreSystem.makeScoreSound(msg.score > 0);
                        TextOverlay.scoreAdded.add(new ScoreText(x, y, color, msg.score));
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
