/*
 * Fakes network lag, either by snapping a player back to an earlier state after a delay or by
 * burning time in a busy loop.
 */
package find.me.find_me.api.player;

import find.me.find_me.Find_me;

import net.minecraft.world.entity.player.Player;

public class PlayerLagAPI {

    /**
     * Snapshots position, motion, yaw and pitch now and queues their restore after lagDelay
     * through Find_me.queue, so a player at x = 10 who walks on to x = 15 is put back at 10.
     */
    public static void fakeLag(final Player target, int lagDelay) {
        final double finalX = target.m_20185_();
        final double finalY = target.m_20186_();
        final double finalZ = target.m_20189_();
        final double finalMotionX = target.m_20184_().m_7096_();
        final double finalMotionY = target.m_20184_().m_7098_();
        final double finalMotionZ = target.m_20184_().m_7094_();
        final float finalYaw = target.m_146908_();
        final float finalPitch = target.m_146909_();

        Find_me.queue(lagDelay, () -> {
            target.m_6021_(finalX, finalY, finalZ);
            target.m_146922_(finalYaw);
            target.m_5618_(finalYaw);
            target.m_5616_(finalYaw);
            target.m_146926_(finalPitch);
            target.m_20334_(finalMotionX, finalMotionY, finalMotionZ);
        });
    }

    public static void makeLagSpike(double lagIntensifier) {
        double count = 0;
        while (true) {
            // Takes about 999999999 × lagIntensifier steps, e.g. 2.0 gives about two billion; an
            // intensifier of 0 adds Infinity and ends at once, and a negative one makes count
            // fall, so the loop never ends.
            count += 1.0 / lagIntensifier;
            if (count >= 999999999) {
                break;
            }
        }
    }
}
