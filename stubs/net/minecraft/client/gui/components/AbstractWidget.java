// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    int x, f_93621_, width, height;
    Component message;
    Tooltip tooltip;
    boolean hovered, focused;
    public boolean f_93623_ = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.f_93621_ = y; this.width = width; this.height = height; this.message = message; }
    public int m_252754_() { return x; }
    public int m_252907_() { return f_93621_; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.f_93621_ = y; }
    public void m_264152_(int x, int y) { this.x = x; this.f_93621_ = y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }
    public void m_93674_(int w) { width = w; }
    public Component m_6035_() { return message; }
    public void m_93666_(Component m) { message = m; }
    public void m_257544_(Tooltip t) { tooltip = t; }
    public boolean m_274382_() { return hovered || focused; }
    public boolean m_93696_() { return focused; }
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) { hovered = mx >= x && my >= f_93621_ && mx < x + width && my < f_93621_ + height; }
    // What a click on the widget does (the launcher's "click <label>" calls it).
    public void m_5691_() {}
    /**
     * Any mouse button clicks here, with no sound, unlike Minecraft, where by default only the
     * left button counts and a click plays the button sound.
     */
    public boolean m_6375_(double mx, double my, int b) {
        if (!f_93623_ || mx < x || my < f_93621_ || mx >= x + width || my >= f_93621_ + height) return false;
        m_5691_();
        return true;
    }
}
