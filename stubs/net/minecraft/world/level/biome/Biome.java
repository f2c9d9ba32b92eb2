// Stand-in for the host (net.minecraft.world.level.biome), written for this project.
package net.minecraft.world.level.biome;

/** Biomes are known by their key only (the level's Holder). */
public class Biome {
}
