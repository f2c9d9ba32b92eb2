// Stand-in for the host (net.minecraft.core.particles), written for this project.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> {
    public SimpleParticleType(boolean alwaysShow) { super(alwaysShow); }
}
