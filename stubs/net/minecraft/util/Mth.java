// Stand-in for the host (net.minecraft.util), written for this project.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    public static int m_216271_(RandomSource r, int min, int max) { return min >= max ? min : r.m_188503_(max - min + 1) + min; }
    public static double m_216263_(RandomSource r, double min, double max) { return min >= max ? min : r.m_188500_() * (max - min) + min; }
    public static float m_216267_(RandomSource r, float min, float max) { return min >= max ? min : r.m_188501_() * (max - min) + min; }
    public static int nextInt(RandomSource r, int min, int max) { return m_216271_(r, min, max); }
    public static double nextDouble(RandomSource r, double min, double max) { return m_216263_(r, min, max); }
    public static float nextFloat(RandomSource r, float min, float max) { return m_216267_(r, min, max); }
}
