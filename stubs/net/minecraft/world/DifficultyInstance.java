// Stand-in for the host (net.minecraft.world), written for this project.
package net.minecraft.world;

public class DifficultyInstance {
    final Difficulty difficulty;
    public DifficultyInstance(Difficulty difficulty) { this.difficulty = difficulty; }
    public Difficulty m_19048_() { return difficulty; }
}
