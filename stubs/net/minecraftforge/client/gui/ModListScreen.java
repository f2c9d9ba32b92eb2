// Stand-in for the host (net.minecraftforge.client.gui), written for this project.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Forge's mod list. */
public class ModListScreen extends OptionsSubScreen {
    public ModListScreen(Screen last) { super(last, null, Component.m_237115_("fml.menu.mods.title")); }

    @Override
    protected void m_7856_() { super.m_7856_(); }
}
