/*
 * Counts an attack down in ticks. start resets tick to maxTick and marks the enemy as busy, each
 * tick call lowers the count by one, and end clears that flag and the battle screen's current
 * attack.
 */
package find.me.bossfight_game.components;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.screens.BattleScreen;

public class Attack {
    public int tick = 0;
    private int maxTick = 0;

    public Attack(int maxTick) {
        this.tick = maxTick;
        this.maxTick = maxTick;
    }

    public void start(Enemy enemy) {
        this.tick = this.maxTick;
        enemy.doingAttack = true;
    }

    public void tick(Enemy enemy) {
        this.tick--;
    }

    public void end(Enemy enemy) {
        enemy.doingAttack = false;
        if (Main.screen instanceof BattleScreen battleScreen) {
            battleScreen.currentAttack = null;
        }
    }
}
