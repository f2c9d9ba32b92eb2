/*
 * Rains blood projectiles on the player: each qualifying tick spawns one just above the screen
 * near its horizontal middle, falling downward.
 */
package find.me.bossfight_game.components.attacks;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.Attack;
import find.me.bossfight_game.components.Enemy;
import find.me.bossfight_game.components.projectile.BloodProjectile;

import net.minecraft.world.phys.Vec2;

public class BloodAttack extends Attack {
    public BloodAttack(int maxTick) {
        super(maxTick);
    }

    @Override
    public void tick(Enemy enemy) {
        super.tick(enemy);

        // Ticks 61, 71, up to 311 qualify, so one pass through this window spawns 26 drops. On a
        // 320-wide screen, x is drawn from 90 up to 220.
        if(tick < 320 && tick > 60 && tick % 10 == 1) {
            float x = Main.screen.width / 2f;

            Vec2 position = new Vec2(Main.seededRandom.nextInt((int)(x - 70), (int)(x + 60)), -20);
            enemy.spawnProjectile(new BloodProjectile(position, new Vec2(0, 0.5f)));
        }
    }
}
