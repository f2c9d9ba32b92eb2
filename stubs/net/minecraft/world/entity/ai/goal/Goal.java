// Stand-in for the host (net.minecraft.world.entity.ai.goal), written for this project.
package net.minecraft.world.entity.ai.goal;

/** Goals are registered and can be asked; the stand-in never runs them. */
public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }
}
