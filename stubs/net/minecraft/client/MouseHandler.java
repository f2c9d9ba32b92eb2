// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

public class MouseHandler {
    public double f_91507_, f_91508_;
    public boolean grabbed;
    // The mixins hook onPress and read these (f_91509_: the held fake right button, none here).
    final Minecraft f_91503_;
    int f_91509_;
    MouseHandler(Minecraft mc) { f_91503_ = mc; }
    /** A button event from the window: a press clicks the open screen at the cursor, scaled to the GUI. */
    public void m_91530_(long window, int button, int action, int mods) {
        if (action == 1 && f_91503_.f_91080_ != null) f_91503_.f_91080_.m_6375_(f_91507_ * f_91503_.m_91268_().m_85445_() / f_91503_.m_91268_().m_85443_(), f_91508_ * f_91503_.m_91268_().m_85446_() / f_91503_.m_91268_().m_85444_(), button);
    }
    public double m_91589_() { return f_91507_; }
    public double m_91594_() { return f_91508_; }
    public boolean m_91560_() { return grabbed; }
}
