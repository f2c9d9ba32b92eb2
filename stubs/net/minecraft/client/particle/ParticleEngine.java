// Stand-in for the host (net.minecraft.client.particle), written for this project.
package net.minecraft.client.particle;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
