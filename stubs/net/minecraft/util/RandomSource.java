// Stand-in for the host (net.minecraft.util), written for this project.
package net.minecraft.util;

import java.util.Random;

/**
 * Wraps java.util.Random here; the game's RandomSource is an interface.
 */
public class RandomSource {
    final Random r;
    RandomSource(Random r) { this.r = r; }
    public static RandomSource m_216327_() { return new RandomSource(new Random()); }
    public static RandomSource create() { return m_216327_(); }
    public int m_188503_(int bound) { return r.nextInt(bound); }
    public float m_188501_() { return r.nextFloat(); }
    public double m_188500_() { return r.nextDouble(); }
    public int m_216339_(int min, int max) { return min + r.nextInt(max - min + 1); }
}
