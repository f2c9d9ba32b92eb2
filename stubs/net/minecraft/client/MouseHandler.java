// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

public class MouseHandler {
    public double f_91507_, f_91508_;
    public boolean grabbed;
    public double m_91589_() { return f_91507_; }
    public double m_91594_() { return f_91508_; }
    public boolean m_91560_() { return grabbed; }
}
