// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** Draws the game's logo and its edition line (drawing does nothing). */
public class LogoRenderer {
    public static final ResourceLocation f_263806_ = ResourceLocation.parse("textures/gui/title/minecraft.png");
    public static final ResourceLocation f_263702_ = ResourceLocation.parse("textures/gui/title/edition.png");
    private final boolean keepFaded;

    public LogoRenderer(boolean keepFaded) { this.keepFaded = keepFaded; }

    public void m_280037_(GuiGraphics g, int width, float alpha) { m_280118_(g, width, alpha, 30); }

    public void m_280118_(GuiGraphics g, int width, float alpha, int y) {
        g.m_280246_(1, 1, 1, keepFaded ? 1 : alpha);
        int x = width / 2 - 128;
        g.m_280163_(f_263806_, x, y, 0, 0, 256, 44, 256, 64);
        g.m_280163_(f_263702_, x + 88, y + 37, 0, 0, 98, 14, 128, 16);
        g.m_280246_(1, 1, 1, 1);
    }
}
