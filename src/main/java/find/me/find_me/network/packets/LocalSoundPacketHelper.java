/*
 * Plays a sound at a block position in the local player's client level. It plays nothing while no
 * local player exists. The class is marked client-only, so it is referenced only from the client
 * branch of LocalSoundPacket.
 */
package find.me.find_me.network.packets;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LocalSoundPacketHelper {
    public static void playSound(SoundEvent soundEvent, SoundSource source, BlockPos pos, float level, float pitch) {
        if (Minecraft.m_91087_().f_91074_ == null) return;
        Player player = Minecraft.m_91087_().f_91074_;
        player.m_9236_().m_245747_(pos, soundEvent, source, level, pitch, true);
    }
}
