/*
 * Client-only helper that plays the TIMES_UP sound locally at the local player's position, on the
 * master channel at volume 100 and pitch 1.
 */
package find.me.find_me.api.event.special;

import find.me.find_me.data.FindMeSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClockEventPacketHelper {

    public static void playClockEnd() {
        // Returns quietly when there is no local player, for example before a world is joined.
        if (Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        Player player = Minecraft.m_91087_().f_91074_;
        player.m_9236_().m_245747_(player.m_20183_(),
                (SoundEvent) FindMeSounds.TIMES_UP.get(),
                SoundSource.MASTER, 100, 1, true);
    }
}
