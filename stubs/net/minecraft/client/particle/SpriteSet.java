// Stand-in for the host (net.minecraft.client.particle), written for this project.
package net.minecraft.client.particle;

public interface SpriteSet {}
