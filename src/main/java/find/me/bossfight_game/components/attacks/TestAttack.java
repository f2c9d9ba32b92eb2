/*
 * Fires a plain projectile from near the screen centre toward the player every twentieth tick.
 */
package find.me.bossfight_game.components.attacks;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.Attack;
import find.me.bossfight_game.components.Enemy;
import find.me.bossfight_game.components.Projectile;

import net.minecraft.world.phys.Vec2;

public class TestAttack extends Attack {
    public TestAttack(int maxTick) {
        super(maxTick);
    }

    @Override
    public void tick(Enemy enemy) {
        super.tick(enemy);

        if(tick % 20 == 1) {
            Vec2 position = new Vec2(Main.screen.width / 2f - 10, Main.screen.height / 2f - 10);
            // The velocity is one twenty-fifth of the offset to where the player stands at spawn
            // time. A player 50 units past the spawn point on the first axis gives a first
            // component of 2.
            enemy.spawnProjectile(new Projectile(position, new Vec2((Main.player.position.f_82470_ - position.f_82470_) / 25, (Main.player.position.f_82471_ - position.f_82471_) / 25)));
        }
    }
}
