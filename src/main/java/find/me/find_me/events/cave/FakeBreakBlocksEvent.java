package find.me.find_me.events.cave;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.level.LevelDataExt;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class FakeBreakBlocksEvent extends Event {
    private int x;
    private int z;
    private int hit;
    public FakeBreakBlocksEvent(String identifier, int chance, int timeToOccur) {
        super(identifier, chance, timeToOccur);

        // Pick an offset that is at least 10 blocks away on one axis
        Random rand = new Random();
        // Retry until at least one axis is 10 or more blocks away. Each value falls in the range
        // -20 to 19.
        do {
            x = rand.nextInt(-20, 20);
            z = rand.nextInt(-20, 20);
        } while (x < 10 && x > -10 && z < 10 && z > -10);
        // The offset is set only here, and later runs of the same instance reuse it. The hit count
        // is reset at the start of each run.
        hit = 0;
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        hit = 0;
        super.playEvent(player, world);
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);
        // Counting and sounds happen on the client only.
        if (!world.m_5776_()) return;

        hit++;

        // WaitForGametime is evaluated before the count test, so it is still called on the fifth
        // tick. That tick always plays the final sound.
        if (LevelDataExt.WaitForGametime(world, 1) && hit != 5) playSound(player);
        else if (hit == 5) playFinalSound(player);
    }

    private void playSound(Player player) {
        player.m_9236_().m_245747_(new BlockPos((int) player.m_20185_() + x, (int) player.m_20186_(), (int) player.m_20189_() + z), SoundEvents.f_12118_, SoundSource.BLOCKS, 4, 1, true);
    }

    private void playFinalSound(Player player) {
        player.m_9236_().m_245747_(new BlockPos((int) player.m_20185_() + x, (int) player.m_20186_(), (int) player.m_20189_() + z), SoundEvents.f_12442_, SoundSource.BLOCKS, 6, 1, true);
    }
}
