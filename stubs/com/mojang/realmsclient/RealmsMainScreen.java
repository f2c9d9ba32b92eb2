// Stand-in for the host (com.mojang.realmsclient), written for this project.
package com.mojang.realmsclient;

import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The online (Realms) screen: no sign-in service here, so it only goes back. */
public class RealmsMainScreen extends OptionsSubScreen {
    public RealmsMainScreen(Screen last) { super(last, null, Component.m_237115_("menu.online")); }

    @Override
    protected void m_7856_() { super.m_7856_(); }
}
