// Stand-in for the host (net.minecraft.client.particle), written for this project.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public interface ParticleProvider<T> {
    Particle m_6966_(T type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz);
}
