// Stand-in for the host (net.minecraft.world.level.block), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;
    public Direction m_55954_(Direction d) { for (int i = 0; i < ordinal(); i++) d = d.m_122427_(); return d; }
    public static Rotation m_221990_(RandomSource r) { return values()[r.m_188503_(4)]; }
}
