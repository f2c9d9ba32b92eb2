// Stand-in for the host (com.mojang.blaze3d.vertex), written for this project.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.gui.GuiGraphics;

public class BufferUploader {
    /** Draws the buffer with the shader's texture: the texture is drawn on the screen this frame. */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) { if (RenderSystem.shaderTexture != null) GuiGraphics.drawn(RenderSystem.shaderTexture); }
}
