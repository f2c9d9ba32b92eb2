// Stand-in for the host (net.minecraft.core.particles), written for this project.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123813_ = BuiltInRegistries.f_257034_.register("explosion", new SimpleParticleType(true));
}
