/*
 * Plays one sound at a random position around the player on each run.
 */
package find.me.find_me.events.cave;

import find.me.find_me.api.event.Event;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CaveSoundsEvent extends Event {
    public CaveSoundsEvent(String identifier, int chance) {
        super(identifier, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        if (world.m_5776_()) return;

        Random rand = new Random();
        // The position is offset by -25 to 24 on x and z and by -10 to 9 on y, since each nextInt
        // upper bound is exclusive; volume is 25 and pitch 0.1.
        player.m_9236_().m_5594_(null, new BlockPos(player.m_146903_() + rand.nextInt(-25, 25), player.m_146904_() + rand.nextInt(-10, 10), player.m_146907_() + rand.nextInt(-25,25)), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 25f, 0.1f);
    }
}
