/*
 * Base enemy holding stats, a list of attacks to choose from, and a texture drawn centred near the
 * top of the screen; spawnProjectile feeds the shared projectile list.
 */
package find.me.bossfight_game.components;

import find.me.bossfight_game.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class Enemy {
    public int hp;
    public int damage;
    public int defence;

    public List<Attack> attacks = new ArrayList<>();

    public boolean doingAttack = false;

    public ResourceLocation texture = ResourceLocation.parse("find_me:game/textures/enemy/nothing/placeholder.png");
    public void setDefaultValues() {}

    /**
     * Returns null when there are no attacks, returns the single attack without drawing a random
     * number, and otherwise picks one uniformly.
     */
    public Attack randomAttack() {
        if (attacks.isEmpty()) {
            return null;
        } else if (attacks.size() == 1){
            return attacks.get(0);
        }
        Random random = new Random();
        return attacks.get(random.nextInt(0, attacks.size()));
    }

    public void render(GuiGraphics guiGraphics) {
        // Drawn 100 by 100 with its left edge at half the screen width minus 50, so it sits
        // centred horizontally, 30 pixels down.
        guiGraphics.m_280411_(this.texture, Main.screen.width/2-50, 30, 100, 100, 0, 0, 16, 128, 16, 128);
    }

    public void hurt(float damage) {
        // Every hit costs at least 1 hp: damage 5 against defence 8 removes 1, while damage 12.7
        // against defence 3 removes (int) 9.7 = 9.
        if (damage - this.defence <= 0) {
            this.hp -= 1;
        } else {
            this.hp -= (int) (damage - this.defence);
        }
    }

    public void spawnProjectile(Projectile projectile) {
        // Defaults are applied before the projectile joins Main.projectiles.
        projectile.setDefaultValues();
        Main.projectiles.add(projectile);
    }
}
