// Stand-in for the host (net.minecraft.core), written for this project.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    final int x, y, z;
    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos containing(double x, double y, double z) { return m_274561_(x, y, z); }
    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public double m_123331_(BlockPos o) { double a = x - o.x, b = y - o.y, c = z - o.z; return a * a + b * b + c * c; }
    public boolean m_123314_(BlockPos o, double d) { return m_123331_(o) < d * d; }
    public boolean closerThan(BlockPos o, double d) { return m_123314_(o, d); }
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    /**
     * The game adds x unscaled here, so hash-ordered iteration differs.
     */
    public int hashCode() { return (y + z * 31) * 31 + x * 961; }
    /**
     * The game prints named fields here instead.
     */
    public String toString() { return x + " " + y + " " + z; }
}
