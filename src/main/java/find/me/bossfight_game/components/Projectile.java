/*
 * A moving hazard that the enemy adds to Main.projectiles. Each render call both updates and draws
 * it: it steps the position by velocity, fades in, checks overlap with the player and hurts them,
 * and counts deathTimer down. Nothing is removed here; instead, the index passed in is queued in
 * the battle screen's projectilesToDelete when penetration runs out or deathTimer reaches 0, so
 * removal is left to whoever reads that list.
 */
package find.me.bossfight_game.components;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.screens.BattleScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

import org.joml.Vector4d;

public class Projectile {
    public int damage;
    public Vec2 position;
    public Vec2 velocity;
    /**
     * Number of render calls the projectile lasts if nothing ends it sooner.
     */
    public int deathTimer = 200;
    public Vec2 dimension = new Vec2(20, 20);
    /**
     * Alpha starts at 0, so a new projectile fades in.
     */
    public Vector4d color = new Vector4d(1, 1, 1, 0);
    /**
     * Hits it can deal before it is queued for deletion.
     */
    public int penetration = 1;

    public ResourceLocation texture = null;

    public Projectile(Vec2 position, Vec2 velocity) {
        this.position = position;
        this.velocity = velocity;
    }

    public void setDefaultValues() {}

    public void render(GuiGraphics guiGraphics, int index) {
        // Moves before drawing, so even the first frame shows it one step along.
        this.position = new Vec2(this.position.f_82470_+this.velocity.f_82470_, this.position.f_82471_+this.velocity.f_82471_);
        float transparency = 1f;
        if (Main.screen instanceof BattleScreen) {
            transparency = ((BattleScreen) Main.screen).fadeBG;
        }
        if (color.w < 1) {
            // Rises by 0.1 per frame from 0, reaching full alpha in roughly ten frames, and is
            // then scaled by the screen fade.
            color.w += 0.1;
        }
        guiGraphics.m_280246_((float)color.x, (float)color.y, (float)color.z, (float)color.w*transparency);
        if (texture != null) {
            guiGraphics.m_280411_(texture, (int) this.position.f_82470_, (int) this.position.f_82471_, (int) this.dimension.f_82470_,
                    (int) this.dimension.f_82471_, 0, 0, 16, 128, 16, 128);
        }
        // Resets the tint to opaque white so later draws are not coloured by this one.
        guiGraphics.m_280246_(1f, 1f, 1f, 1f);
        if (this.checkForCollision()) {
            // a penetration of -1 means the projectile is never used up
            if (this.penetration != -1) {
                this.penetration--;
            }

            // Damage lands only while the battle screen is current; a hit on any other screen
            // still uses up penetration.
            if (Main.screen instanceof BattleScreen) {
                // Reaching 0 queues this index for removal; -1 never qualifies.
                if (this.penetration < 1 && this.penetration != -1) {
                    ((BattleScreen) Main.screen).projectilesToDelete.add(index);
                }
                if (Main.player != null) Main.player.hurt(this.damage);
            }
            // A used-up projectile returns before the deathTimer step, so it is not queued a
            // second time in this call.
            if (this.penetration < 1 && this.penetration != -1) {
                return;
            }
        }

        // Once the timer reaches 0, the index is queued again on every later call until something
        // removes it.
        if (this.deathTimer <= 0) {
            if (Main.screen instanceof BattleScreen) {
                ((BattleScreen) Main.screen).projectilesToDelete.add(index);
            }
            return;
        }
        this.deathTimer--;
    }

    private boolean checkForCollision() {
        // Skipped while the player is immune, so a projectile that survives a hit cannot hit again
        // until immunityFrames reaches 0.
        if (Main.player != null && Main.player.immunityFrames == 0) {
            Vec2 pos = new Vec2(this.position.f_82470_ + this.dimension.f_82470_ / 2, this.position.f_82471_ + this.dimension.f_82471_ / 2);
            Vec2 posP = new Vec2(Main.player.position.f_82470_ + Main.player.dimension.f_82470_ / 2,
                    Main.player.position.f_82471_ + Main.player.dimension.f_82471_ / 2);
            // Offset between the two centres; a hit needs it within ±dimension.f_82470_ on both
            // axes. For example, a 20 by 20 projectile at (100, 100) and the 15 by 15 player at
            // (95, 105) have centres (110, 110) and (102.5, 112.5), giving an offset of (-7.5,
            // 2.5), which counts as a hit.
            Vec2 hitbox = new Vec2(posP.f_82470_ - pos.f_82470_, posP.f_82471_ - pos.f_82471_);
            return hitbox.f_82470_ < this.dimension.f_82470_ && hitbox.f_82470_ > -this.dimension.f_82470_ &&
                    hitbox.f_82471_ < this.dimension.f_82470_ && hitbox.f_82471_ > -this.dimension.f_82470_;
        }
        return false;
    }
}
