// Stand-in for the host (net.minecraft.world), written for this project.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;
    public int m_19028_() { return ordinal(); }
    public static Difficulty m_19029_(int id) { return values()[id % 4]; }
}
