// Stand-in for the host (com.mojang.blaze3d.platform), written for this project.
package com.mojang.blaze3d.platform;

import net.minecraft.server.packs.PackResources;

public class Window {
    public int x, y, width = 854, height = 480;
    public double guiScale = 2;
    public boolean fullscreen;
    public String title = "";

    /**
     * Returns 0 here instead of the native GLFW window handle.
     */
    public long m_85439_() { return 0L; }
    public boolean m_85440_() { return fullscreen; }
    public void m_85438_() { fullscreen = !fullscreen; }
    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    public int m_85443_() { return width; }
    public int m_85444_() { return height; }
    public int m_85445_() { return (int) Math.ceil(width / guiScale); }
    public int m_85446_() { return (int) Math.ceil(height / guiScale); }
    public double m_85449_() { return guiScale; }
    public int m_85447_() { return x; }
    public int m_85448_() { return y; }
    public int getX() { return m_85447_(); }
    public int getY() { return m_85448_(); }
    public int getWidth() { return m_85441_(); }
    public int getHeight() { return m_85442_(); }
    public void m_85422_(String title) { this.title = title; }
    /**
     * Loads and sets no icon, unlike the real method.
     */
    public void m_280655_(PackResources pack, IconSet icons) throws java.io.IOException {}
}
