/*
 * The player's heart: its stats, a position kept inside a box around the screen centre, and
 * blinking immunity after a hit. Input is polled inside render, so each frame first applies
 * arrow-key movement through move, then draws, then counts immunityFrames down by one.
 * Transparency follows the battle screen's fadeBG while that screen is current. hurt applies
 * damage and starts 30 immunity frames, during which projectiles skip their collision check.
 */
package find.me.bossfight_game.components;

import com.mojang.blaze3d.platform.InputConstants;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.screens.BattleScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

public class Player {
    public int hp = 100;
    public int damage = 10;
    public int defence = 0;

    /**
     * Top-left corner of the sprite in screen pixels; move keeps it within 60 of the centred spot.
     */
    public Vec2 position = new Vec2(0, 0);
    public Vec2 dimension = new Vec2(15, 15);

    /**
     * Counted down once per render call, so protection after a hit lasts 30 frames rather than a
     * fixed time.
     */
    public int immunityFrames = 0;

    public void render(GuiGraphics guiGraphics) {

        ResourceLocation texture = ResourceLocation.parse("find_me:game/textures/player/heart.png");
        float transparency = 1f;
        if (Main.screen instanceof BattleScreen) {
            transparency = ((BattleScreen) Main.screen).fadeBG;
        }
        // arrow keys: right, left, up, down
        if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 262)) {
            // Each held key adds its own step, so holding two keys moves 2.5 on both axes in the
            // same frame.
            Main.player.move(new Vec2(2.5f, 0));
        }
        if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 263)) {
            Main.player.move(new Vec2(-2.5f, 0));
        }
        if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 265)) {
            Main.player.move(new Vec2(0, -2.5f));
        }
        if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 264)) {
            Main.player.move(new Vec2(0, 2.5f));
        }

        // Odd counts draw the immunity texture at 35% of the current alpha, so the heart blinks
        // every other frame while protected.
        if (this.immunityFrames % 2 == 1) {
            guiGraphics.m_280246_(1f, 1f, 1f, 0.35f*transparency);
            texture = ResourceLocation.parse("find_me:game/textures/player/heart_immunity.png");
        } else {
            guiGraphics.m_280246_(1f, 1f, 1f, transparency);
        }
        guiGraphics.m_280411_(texture, (int) this.position.f_82470_, (int) this.position.f_82471_, (int) this.dimension.f_82470_,
                (int) this.dimension.f_82471_, 0, 0, 16, 128, 16, 128);
        // Counting down after drawing means the frame with a count of 1 is still drawn faded
        // before the count reaches 0.
        if (this.immunityFrames > 0) {
            this.immunityFrames--;
        }
    }

    public void hurt(float damage) {
        if (damage - this.defence <= 0) {
            this.hp -= 1;
        } else {
            this.hp -= (int) (damage - this.defence);
        }
        // Replaces any remaining count rather than adding to it.
        this.immunityFrames = 30;
    }

    public void move(Vec2 movement) {
        GameScreen screen = Main.screen;
        // Both bounds subtract half of dimension.f_82471_. With the 15 by 15 default on a 400 by
        // 300 screen, minX is (int) 192.5 = 192 and minY is 142.
        int minX = (int) (screen.width/2.0f - dimension.f_82471_/2);
        int minY = (int) (screen.height/2.0f - dimension.f_82471_/2);

        // Only a vector with both parts nonzero is scaled, so (2.5, 2.5) becomes (1.75, 1.75);
        // render passes one axis at a time.
        if (movement.f_82470_ != 0 && movement.f_82471_ != 0) {
            movement = movement.m_165903_(0.7f);
        }

        this.position = new Vec2(this.position.f_82470_+movement.f_82470_, this.position.f_82471_+movement.f_82471_);
        // Clamped to 60 either side of the centred spot: in the example above, the horizontal
        // position stays within 132..252 and the vertical within 82..202.
        if (this.position.f_82470_ < minX-60) {
            this.position = new Vec2(minX-60, this.position.f_82471_);
        }
        if (this.position.f_82470_ > minX+60) {
            this.position = new Vec2(minX+60, this.position.f_82471_);
        }
        if (this.position.f_82471_ < minY-60) {
            this.position = new Vec2(this.position.f_82470_, minY-60);
        }
        if (this.position.f_82471_ > minY+60) {
            this.position = new Vec2(this.position.f_82470_, minY+60);
        }
    }
}
