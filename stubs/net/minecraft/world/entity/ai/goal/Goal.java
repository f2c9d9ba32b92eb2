// Stand-in for the host (net.minecraft.world.entity.ai.goal), written for this project.
package net.minecraft.world.entity.ai.goal;

/** A goal that its selector asks and runs each tick: m_8036_ (can start), m_8056_ (start), m_8037_ (tick), m_8045_ (can go on), m_8041_ (stop). */
public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }

    public void m_8056_() {}

    public void m_8037_() {}

    public void m_8041_() {}
}
