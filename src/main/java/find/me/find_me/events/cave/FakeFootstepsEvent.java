/*
 * Plays a series of sounds at a fixed offset from the player, each louder than the last. Every run
 * picks a new offset at least 10 blocks out on x or z and resets the volume to zero. Ticks then
 * play a step whenever LevelDataExt.WaitForGametime allows it.
 */
package find.me.find_me.events.cave;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.level.LevelDataExt;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class FakeFootstepsEvent extends Event {
    private int x;
    private int z;
    private float volume;
    public FakeFootstepsEvent(String identifier, int chance, int timeToOccur) {
        super(identifier, chance, timeToOccur);

        // Pick an offset that is at least 10 blocks away on one axis
        Random rand = new Random();
        do {
            x = rand.nextInt(-20, 20);
            z = rand.nextInt(-20, 20);
        } while (x < 10 && x > -10 && z < 10 && z > -10);
        volume = 0;
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        volume = 0;
        Random rand = new Random();
        do {
            x = rand.nextInt(-20, 20);
            z = rand.nextInt(-20, 20);
        } while (x < 10 && x > -10 && z < 10 && z > -10);
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);
        if (!world.m_5776_()) return;

        if (LevelDataExt.WaitForGametime(world, 0.25)) playSound(player);
    }

    // Each step gets louder
    private void playSound(Player player) {
        // Volume is 0.25 on the first step and reaches 1.0 on the fourth.
        volume += 0.25f;
        player.m_9236_().m_245747_(new BlockPos((int) player.m_20185_() + x, (int) player.m_20186_(), (int) player.m_20189_() + z), SoundEvents.f_12450_, SoundSource.BLOCKS, volume, 1, true);
    }
}
