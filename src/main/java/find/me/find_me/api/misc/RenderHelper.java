/*
 * Draws textured quads from a sprite sheet into a GUI, picking one frame by its column and row in
 * a grid of dimensionFrames cells. renderSpriteSheet draws one frame as a single quad, while
 * renderSpriteSheetSlice repeats that frame as tiles across a larger area and cuts the texture
 * span of the last partial row and column. Each quad pushes the GUI pose stack, binds the texture
 * and shader, fills a buffer with four vertices and uploads it, then pops the stack.
 */
package find.me.find_me.api.misc;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

import org.joml.Matrix4f;

public class RenderHelper {

    //Usage for when rendering a GUI
    public static void renderSpriteSheet(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int width, int height, float imageWidth, float imageHeight, Vec2 dimensionFrames, Vec2 position)
    {
        // sizeX and sizeY are the right and bottom edges of the quad, not sizes.
        int sizeX = x + width;
        int sizeY = y + height;
        PoseStack poseStack = guiGraphics.m_280168_();

        poseStack.m_85836_();
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(GameRenderer::m_172817_);
        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // imageWidth cancels out, so U runs from position.x / frames.x to (position.x + 1) /
        // frames.x; for a 4-column sheet and position.x = 1 that is 0.25 to 0.5. Vertices go
        // top-left, bottom-left, bottom-right, top-right, and a zero frame count or image size
        // gives non-finite texture coordinates.
        bufferbuilder.m_252986_(matrix4f, x, y, 0)
                .m_7421_(imageWidth / dimensionFrames.f_82470_ * position.f_82470_ / imageWidth, imageHeight / dimensionFrames.f_82471_ * position.f_82471_ / imageHeight).m_5752_();
        bufferbuilder.m_252986_(matrix4f, x, sizeY, 0)
                .m_7421_(imageWidth / dimensionFrames.f_82470_ * position.f_82470_ / imageWidth, imageHeight / dimensionFrames.f_82471_ *(position.f_82471_ + 1) / imageHeight).m_5752_();
        bufferbuilder.m_252986_(matrix4f, sizeX, sizeY, 0)
                .m_7421_(imageWidth / dimensionFrames.f_82470_ *(position.f_82470_ + 1) / imageWidth, imageHeight / dimensionFrames.f_82471_ *(position.f_82471_ + 1) / imageHeight).m_5752_();
        bufferbuilder.m_252986_(matrix4f, sizeX, y, 0)
                .m_7421_(imageWidth / dimensionFrames.f_82470_ *(position.f_82470_ + 1) / imageWidth, imageHeight / dimensionFrames.f_82471_ * position.f_82471_ / imageHeight).m_5752_();
        BufferUploader.m_231202_(bufferbuilder.m_231175_());

        poseStack.m_85849_();
    }

    //Tiles the sprite over realWidth x realHeight, scaling the UVs of partial tiles
    public static void renderSpriteSheetSlice(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int width, int height, int realWidth, int realHeight, float imageWidth, float imageHeight, Vec2 dimensionFrames, Vec2 position)
    {
        int sizeX = x + width;
        int sizeY = y + height;
        // hi keeps the full height so that each column's inner loop starts again from realHeight.
        int hi = realHeight;
        int w = 0;
        int h;
        while (realWidth > 0)
        {
            // Fraction of a frame shown in this column: with width 16 and realWidth 40 the columns
            // see 40, 24 and 8 remaining, giving 1, 1 and 0.5, so three columns are drawn. A
            // realWidth of zero or less draws nothing.
            float divideX = Math.min((float) realWidth / (float) width, 1);
            int realH = hi;
            h = 0;
            while (realH > 0)
            {
                PoseStack poseStack = guiGraphics.m_280168_();
                poseStack.m_85836_();
                RenderSystem.setShaderTexture(0, texture);
                RenderSystem.setShader(GameRenderer::m_172817_);
                Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
                BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
                bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                float divideY = Math.min((float) realH / (float) height, 1);
                // Each tile is shifted by whole tile sizes; the quad keeps its full width and
                // height while only the texture span is scaled by divideX and divideY.
                bufferbuilder.m_252986_(matrix4f, (float) x + (w * width), (float) y + (h * height), 0)
                        .m_7421_(imageWidth / dimensionFrames.f_82470_ * position.f_82470_ / imageWidth, imageHeight / dimensionFrames.f_82471_ * position.f_82471_ / imageHeight).m_5752_();
                bufferbuilder.m_252986_(matrix4f, (float) x + (w * width), (float) sizeY + (h * height), 0)
                        .m_7421_(imageWidth / dimensionFrames.f_82470_ * position.f_82470_ / imageWidth, imageHeight / dimensionFrames.f_82471_ * (position.f_82471_ + divideY) / imageHeight).m_5752_();
                bufferbuilder.m_252986_(matrix4f, (float) sizeX + (w * width), (float) sizeY + (h * height), 0)
                        .m_7421_(imageWidth / dimensionFrames.f_82470_ * (position.f_82470_ + divideX) / imageWidth, imageHeight / dimensionFrames.f_82471_ * (position.f_82471_ + divideY) / imageHeight).m_5752_();
                bufferbuilder.m_252986_(matrix4f, (float) sizeX + (w * width), (float) y + (h * height), 0)
                        .m_7421_(imageWidth / dimensionFrames.f_82470_ * (position.f_82470_ + divideX) / imageWidth, imageHeight / dimensionFrames.f_82471_ * position.f_82471_ / imageHeight).m_5752_();
                BufferUploader.m_231202_(bufferbuilder.m_231175_());
                poseStack.m_85849_();
                // Counting down by one tile each pass ends the loop once the remaining height is
                // used up, a last partial row included.
                realH -= height;
                h++;
            }
            realWidth -= width;
            w++;
        }
    }
}
