// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

import net.minecraftforge.client.ForgeHooksClient;

public class KeyboardHandler {
    /** A key event from the window: Forge's key hook, then a press goes to the open screen, or Esc pauses the game. */
    public void m_90893_(long window, int key, int scancode, int action, int mods) {
        ForgeHooksClient.onKeyInput(key, scancode, action, mods);
        Minecraft mc = Minecraft.m_91087_();
        if (action == 1 && mc.f_91080_ != null) mc.f_91080_.m_7933_(key, scancode, mods);
        else if (action == 1 && key == 256 && mc.f_91073_ != null) mc.m_91358_(false);
    }
}
