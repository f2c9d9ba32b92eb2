/*
 * Defines a boss enemy with fixed stats, a single blood attack and an idle animation cut from a
 * 3-by-2 sprite sheet. setDefaultValues fills in the stats, the texture and the frame table that
 * render reads, so it has to run before the first render. Each render call first steps the
 * back-and-forth animation state. Then entityRender draws the chosen frame as a textured quad near
 * the top centre of the screen.
 */
package find.me.bossfight_game.components.enemies;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.Enemy;
import find.me.bossfight_game.components.attacks.BloodAttack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

import org.joml.Matrix4f;

public class NothingEnemy extends Enemy {

    /**
     * Counts the render calls spent on the current frame, within 0 to 6. It rises while the
     * animation plays forward and falls while it plays backward.
     */
    private int nothing_idle_timer = 0;
    private boolean nothing_idle_switch = true;

    /**
     * Key into idle_frames, kept between 0 and 4.
     */
    private int texture_frame = 0;

    /**
     * Maps each frame number to the (column, row) of its cell in the sprite sheet: frames 0 to 2
     * fill row 0 and frames 3 and 4 start row 1.
     */
    Map<Integer, Vec2> idle_frames = new HashMap<>();

    @Override
    public void setDefaultValues() {
        super.setDefaultValues();
        this.hp = 100;
        this.damage = 10;
        this.defence = 12;
        // 400 is the tick count handed to the attack; BloodAttack only spawns projectiles between
        // ticks 60 and 320.
        attacks.add(new BloodAttack(400));

        this.texture = ResourceLocation.parse("find_me:game/textures/enemy/nothing/nothing_idle.png");
        idle_frames.put(0, new Vec2(0, 0));
        idle_frames.put(1, new Vec2(1, 0));
        idle_frames.put(2, new Vec2(2, 0));
        idle_frames.put(3, new Vec2(0, 1));
        idle_frames.put(4, new Vec2(1, 1));
    }

    @Override
    public void render(GuiGraphics guiGraphics) {
        // Idle animation runs forward through the frames, then back again
        if(nothing_idle_switch) {
            nothing_idle_timer++;
        }else{
            nothing_idle_timer--;
        }
        // Leaving the 0 to 6 range moves one frame, so each frame stays up for seven renders and
        // the order runs 0,1,2,3,4,3,2,1,0,1. At the turning points the timer is set to 6 or 0, so
        // counting resumes from the correct end.
        if(nothing_idle_timer > 6 || nothing_idle_timer < 0) {
            if(nothing_idle_timer > 6) {
                if(texture_frame == 4) {
                    texture_frame--;
                    nothing_idle_switch = false;
                    nothing_idle_timer = 6;
                }else{
                    texture_frame++;
                    nothing_idle_timer = 0;
                }
            }else{
                if(texture_frame == 0) {
                    texture_frame++;
                    nothing_idle_switch = true;
                    nothing_idle_timer = 0;
                }else{
                    texture_frame--;
                    nothing_idle_timer = 6;
                }
            }
        }
        // The animation advances once per render call, so its speed depends on how often render is
        // called.
        entityRender(guiGraphics, Main.screen.width / 2 - 25, 30, 50, 100);
    }

    private void entityRender(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        int sizeX = x + width;
        int sizeY = y + height;

        // The pose stack calls here and at the end of the method bracket the drawing, so they have
        // to stay paired.
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        Vec2 position = idle_frames.get(texture_frame);

        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(GameRenderer::m_172817_);
        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        // The four corners follow in the order top-left, bottom-left, bottom-right, top-right,
        // each with the matching corner of the frame's cell. For frame 4 at (1,1), u runs from 1/3
        // to 2/3 and v from 1/2 to 1.
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // UVs select one 156x392 frame from the 468x784 sprite sheet
        bufferbuilder.m_252986_(matrix4f, x, y, 0).m_7421_(156f * position.f_82470_ / 468f, (392f * (position.f_82471_) / 784f)).m_5752_();
        bufferbuilder.m_252986_(matrix4f, x, sizeY, 0).m_7421_(156f * position.f_82470_ / 468f, (392f * (position.f_82471_ + 1) / 784f)).m_5752_();
        bufferbuilder.m_252986_(matrix4f, sizeX, sizeY, 0).m_7421_(156f * (position.f_82470_ + 1) / 468f, (392f * (position.f_82471_ + 1) / 784f)).m_5752_();
        bufferbuilder.m_252986_(matrix4f, sizeX, y, 0).m_7421_(156f * (position.f_82470_ + 1) / 468f, (392f * (position.f_82471_) / 784f)).m_5752_();
        BufferUploader.m_231202_(bufferbuilder.m_231175_());

        poseStack.m_85849_();
    }
}
