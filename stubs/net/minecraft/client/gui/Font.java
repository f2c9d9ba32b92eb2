// Stand-in for the host (net.minecraft.client.gui), written for this project.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;
import org.joml.Matrix4f;

public class Font {
    public final int f_92710_ = 9, f_92712_ = 9;
    // Each visible character is 6 wide; formatting codes take no room.
    public int m_92895_(String s) { return s.replaceAll("\u00a7.", "").length() * 6; }
    public int m_92852_(FormattedText t) { return m_92895_(t.getString()); }
    public void m_271703_(String s, float x, float y, int color, boolean shadow, Matrix4f m, MultiBufferSource src, DisplayMode mode, int bg, int light) {}
    public enum DisplayMode { NORMAL }
}
