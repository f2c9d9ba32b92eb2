// Stand-in for the host (net.minecraft.client.gui.screens.multiplayer), written for this project.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The server list: this machine reaches no server, so it only goes back. */
public class JoinMultiplayerScreen extends OptionsSubScreen {
    public JoinMultiplayerScreen(Screen last) { super(last, null, Component.m_237115_("multiplayer.title")); }

    @Override
    protected void m_7856_() { super.m_7856_(); }
}
