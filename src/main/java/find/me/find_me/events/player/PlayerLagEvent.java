/*
 * Applies one of two lag effects from PlayerLagAPI on each call, chosen by a random draw between 1
 * and 7.
 */
package find.me.find_me.events.player;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.player.PlayerLagAPI;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class PlayerLagEvent extends Event {
    public PlayerLagEvent(String gameruleName_, int chance) {
        super(gameruleName_, chance);
    }

    @Override
    public void playEvent(Player entity, LevelAccessor world) {
        super.playEvent(entity, world);

        int num = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);


        // Only a draw of 1 makes a spike of random size, and only where the player's level
        // m_5776_() is true; any other draw gives fakeLag with 18 to 41 ticks.
        if (num == 1) {
            if (entity.m_9236_().m_5776_()) {
                double lagNUM = Mth.m_216263_(RandomSource.m_216327_(), 0.5, 1);
                PlayerLagAPI.makeLagSpike(lagNUM);
            }

        } else {
            int ticks = Mth.m_216271_(RandomSource.m_216327_(), 18, 41);
            PlayerLagAPI.fakeLag(entity, ticks);
        }
    }
}
