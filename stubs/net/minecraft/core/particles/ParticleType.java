// Stand-in for the host (net.minecraft.core.particles), written for this project.
package net.minecraft.core.particles;

public class ParticleType<T> {
    final boolean alwaysShow;
    public ParticleType(boolean alwaysShow) { this.alwaysShow = alwaysShow; }
}
