// Stand-in for the host (net.minecraft.world.level.material), written for this project.
package net.minecraft.world.level.material;

public class FluidState {
}
