// Stand-in for the host (net.minecraftforge.client.gui), written for this project.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Forge's mark for mods with an update: none here. */
public class TitleScreenModUpdateIndicator extends Screen {
    public TitleScreenModUpdateIndicator() { super(Component.m_237113_("")); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {}
}
