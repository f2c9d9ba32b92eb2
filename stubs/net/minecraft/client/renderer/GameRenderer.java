// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** Draws a frame (drawing does nothing): the level through the camera, the GUI (Forge's GUI events), then the open screen. */
public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();
    public boolean panoramicMode;
    private final Camera f_109059_ = new Camera();

    public static ShaderInstance m_172817_() { return POSITION_TEX; }
    public boolean m_172715_() { return panoramicMode; }
    public Camera m_109153_() { return f_109059_; }

    /**
     * Draws nothing and posts only RenderGuiEvent.Pre, while Forge also posts RenderGuiEvent.Post
     * after the game's GUI.
     */
    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        Minecraft mc = Minecraft.m_91087_();
        if (renderLevel && mc.f_91073_ != null) f_109059_.m_90575_(mc.f_91073_, mc.f_91074_, false, false, partialTick);
        GuiGraphics graphics = new GuiGraphics(mc, new MultiBufferSource.BufferSource());
        GuiGraphics.hud = true;
        if (mc.f_91073_ != null) MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics, partialTick));
        GuiGraphics.hud = false;
        GuiGraphics.frameEnded();
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        if (mc.f_91080_ != null) {
            int mx = (int) (mc.f_91067_.m_91589_() * mc.m_91268_().m_85445_() / mc.m_91268_().m_85443_()), my = (int) (mc.f_91067_.m_91594_() * mc.m_91268_().m_85446_() / mc.m_91268_().m_85444_());
            mc.f_91080_.m_88315_(graphics, mx, my, partialTick);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(mc.f_91080_, graphics, partialTick));
        }
        pose.m_85849_();
        GuiGraphics.screenDrawn();
        PostChain.frameEnded();
    }

    /**
     * Ignores the new size, while the game's resize also resizes its render targets and post
     * effects.
     */
    public void m_109097_(int width, int height) {}
}
