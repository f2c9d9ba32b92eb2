// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public class LogoRenderer {
    public LogoRenderer(boolean keepFaded) {}
    public void m_280037_(GuiGraphics g, int width, float alpha) {}
}
