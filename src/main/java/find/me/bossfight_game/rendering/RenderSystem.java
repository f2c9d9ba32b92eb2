/*
 * Sets up a screen-space projection and model-view state each frame, then has the shared
 * Main.screen draw through a GuiGraphics made from minecraft. renderTick converts the raw cursor
 * position to GUI units, resets the viewport and depth buffer, and installs an orthographic
 * projection. It then calls renderScreen and re-applies the model-view stack.
 */
package find.me.bossfight_game.rendering;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;

import find.me.bossfight_game.Main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.ForgeHooksClient;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class RenderSystem {
    private final Minecraft minecraft;
    private GuiGraphics guiGraphics;

    public RenderSystem(Minecraft minecraft) {
        this.minecraft = minecraft;
        // Replaced on every renderTick, so this instance only exists until the first frame.
        this.guiGraphics = new GuiGraphics(minecraft, minecraft.m_91269_().m_110104_());
    }

    public void renderTick() {
        // The raw cursor values are scaled by the ratio of two window values, which turns them
        // into the units Main.screen.render receives.
        int mouseX = (int) (minecraft.f_91067_.m_91589_() * minecraft.m_91268_().m_85445_() / minecraft.m_91268_().m_85443_());
        int mouseY = (int) (minecraft.f_91067_.m_91594_() * minecraft.m_91268_().m_85446_() / minecraft.m_91268_().m_85444_());

        com.mojang.blaze3d.systems.RenderSystem.viewport(0, 0, minecraft.m_91268_().m_85441_(), minecraft.m_91268_().m_85442_());

        Window window = minecraft.m_91268_();
        com.mojang.blaze3d.systems.RenderSystem.clear(GL11.GL_DEPTH_BUFFER_BIT, Minecraft.f_91002_);
        // Right and bottom are the viewport width and height divided by a third window value, for
        // example 1920 by 1080 over 2 gives 0..960 by 0..540, with y growing downward because top
        // is 0.
        Matrix4f matrix4f = (new Matrix4f()).setOrtho(0.0F, (float) ((double) window.m_85441_() / window.m_85449_()), (float) ((double) window.m_85442_() / window.m_85449_()), 0.0F, 1000.0F, ForgeHooksClient.getGuiFarPlane());
        com.mojang.blaze3d.systems.RenderSystem.setProjectionMatrix(matrix4f, VertexSorting.f_276633_);

        PoseStack posestack = com.mojang.blaze3d.systems.RenderSystem.getModelViewStack();
        posestack.m_85836_();
        posestack.m_166856_();
        posestack.m_85837_(0.0D, 0.0D, 1000.0F - ForgeHooksClient.getGuiFarPlane());
        // Pushes the changed stack state to the renderer before drawing.
        com.mojang.blaze3d.systems.RenderSystem.applyModelViewMatrix();

        this.guiGraphics = new GuiGraphics(minecraft, minecraft.m_91269_().m_110104_());

        renderScreen(mouseX, mouseY);

        posestack.m_85849_();
        // Re-applied after the last stack call so later rendering sees the stack's state rather
        // than the GUI offset.
        com.mojang.blaze3d.systems.RenderSystem.applyModelViewMatrix();
    }

    private void renderScreen(int mouseX, int mouseY) {
        this.guiGraphics.m_280168_().m_85836_();

        Main.screen.render(guiGraphics, mouseX, mouseY);

        this.guiGraphics.m_280168_().m_85849_();
    }
}
