// Stand-in for the host (net.minecraft.world.phys.shapes), written for this project.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
