// Stand-in for the host (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

/** The data packs and the enabled feature flags of a world. */
public record WorldDataConfiguration(DataPackConfig dataPacks, Object f_243973_) {
}
