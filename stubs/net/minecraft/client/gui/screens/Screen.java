// Stand-in for the host (net.minecraft.client.gui.screens), written for this project.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    public final List<GuiEventListener> f_96540_ = new ArrayList<>();
    final List<NarratableEntry> f_169368_ = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    /** Opens at this size: it builds its widgets anew. */
    public void m_6575_(Minecraft mc, int w, int h) {
        f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = w; f_96544_ = h;
        f_169369_.clear(); f_96540_.clear(); f_169368_.clear();
        m_7856_();
    }
    public void m_6574_(Minecraft mc, int w, int h) { m_6575_(mc, w, h); }
    protected void m_7856_() {}
    public void m_274333_() {}
    public void m_7861_() {}
    public void m_86600_() {}
    public void m_7379_() { f_96541_.m_91152_(null); }
    public void m_280273_(GuiGraphics g) {}
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) { for (Renderable r : f_169369_) r.m_88315_(g, mx, my, pt); }
    public boolean m_7933_(int key, int scan, int mods) {
        // Escape always closes here, while the game first asks the screen whether Escape may close
        // it and also moves focus with Tab and the arrow keys.
        if (key == 256) { m_7379_(); return true; }
        for (GuiEventListener l : f_96540_) if (l.m_7933_(key, scan, mods)) return true;
        return false;
    }
    public boolean m_6375_(double x, double y, int b) {
        for (GuiEventListener l : f_96540_) if (l.m_6375_(x, y, b)) return true;
        return false;
    }
    /**
     * Always false in this stub, while the game passes a scroll to the child under the pointer.
     */
    public boolean m_6050_(double x, double y, double delta) { return false; }
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T w) { f_169369_.add(w); return m_7787_(w); }
    protected <T extends GuiEventListener & NarratableEntry> T m_7787_(T w) { f_96540_.add(w); f_169368_.add(w); return w; }
}
