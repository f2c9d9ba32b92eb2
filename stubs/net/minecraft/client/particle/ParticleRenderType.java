// Stand-in for the host (net.minecraft.client.particle), written for this project.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = new ParticleRenderType() {};
}
