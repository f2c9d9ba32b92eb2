// Stand-in for the host (net.minecraft.client.particle), written for this project.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double x, y, z, f_107215_, f_107216_, f_107217_;
    protected float width = 0.6f, height = 1.8f, f_107226_;
    protected int age, f_107225_;
    protected boolean f_107219_ = true, removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_107250_(float width, float height) { this.width = width; this.height = height; }

    /**
     * Moves straight by the velocity, with none of the game's collision or per-tick velocity
     * damping.
     */
    public void m_5989_() {
        if (age++ >= f_107225_) { removed = true; return; }
        f_107216_ -= 0.04 * f_107226_;
        x += f_107215_;
        y += f_107216_;
        z += f_107217_;
    }

    public boolean m_107276_() { return !removed; }
}
