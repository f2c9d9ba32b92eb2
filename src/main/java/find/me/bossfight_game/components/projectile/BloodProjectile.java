/*
 * Blood drop projectile with fixed stats and texture, whose fall speeds up by 5% per render until
 * it reaches 10.
 */
package find.me.bossfight_game.components.projectile;

import find.me.bossfight_game.components.Projectile;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

public class BloodProjectile extends Projectile {
    public BloodProjectile(Vec2 position, Vec2 velocity) {
        super(position, velocity);
    }

    @Override
    public void setDefaultValues() {
        super.setDefaultValues();
        this.damage = 10;
        this.penetration = -1;
        this.dimension = new Vec2(10, 20);
        this.texture = ResourceLocation.parse("find_me:game/textures/projectile/blood.png");
        this.deathTimer = 100;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int index) {
        super.render(guiGraphics, index);

        // The first component is forced to 0 and the speed is capped. Starting from 0.5, the cap
        // is reached after 62 renders, and the != check stops reassigning once the speed sits at
        // 10. A zero starting speed never grows.
        if (this.velocity.f_82471_ * 1.05f < 10) {
            this.velocity = new Vec2(0, this.velocity.f_82471_ * 1.05f);
        } else if (this.velocity.f_82471_ != 10) {
            this.velocity = new Vec2(0, 10);
        }
    }
}
