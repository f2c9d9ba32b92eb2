// Stand-in for the host (net.minecraft.world.phys.shapes), written for this project.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A shape as one box in block units (0..1); empty when box is null. */
public class VoxelShape {
    public final AABB box;
    public VoxelShape(AABB box) { this.box = box; }
}
