// Stand-in for the host (net.minecraft.world.level.block), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;
    /** The rotation that mirroring gives a facing: a half turn for facings along the mirrored axis. */
    public Rotation m_54846_(Direction d) {
        boolean z = d == Direction.NORTH || d == Direction.SOUTH, x = d == Direction.EAST || d == Direction.WEST;
        return this == LEFT_RIGHT && z || this == FRONT_BACK && x ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
