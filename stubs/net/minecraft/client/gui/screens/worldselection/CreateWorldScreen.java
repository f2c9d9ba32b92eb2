// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    final Screen last;
    final WorldCreationUiState f_267389_ = new WorldCreationUiState();
    CreateWorldScreen(Screen last) { super(Component.m_237115_("selectWorld.create")); this.last = last; }
    public static void m_232896_(Minecraft mc, Screen last) { mc.m_91152_(new CreateWorldScreen(last)); }
    @Override public void m_7379_() { f_96541_.m_91152_(last); }
}
