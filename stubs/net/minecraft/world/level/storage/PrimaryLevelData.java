// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

/** The world's data: times, difficulty, hardcore, spawn and game rules. */
public class PrimaryLevelData implements ServerLevelData {
    public enum SpecialWorldProperty { NONE, FLAT, DEBUG }
    long gameTime, dayTime;
    Difficulty difficulty;
    boolean hardcore, difficultyLocked;
    public BlockPos spawn = new BlockPos(0, 64, 0);
    public float spawnAngle;
    final GameRules rules = new GameRules();
    public PrimaryLevelData(Difficulty difficulty, boolean hardcore) { this.difficulty = difficulty; this.hardcore = hardcore; }
    public long m_6793_() { return gameTime; }
    public long m_6792_() { return dayTime; }
    public void m_6253_(long t) { gameTime = t; }
    public void m_6247_(long t) { dayTime = t; }
    public boolean m_5466_() { return hardcore; }
    public Difficulty m_5472_() { return difficulty; }
    public void m_6166_(Difficulty d) { difficulty = d; }
    public boolean m_5474_() { return difficultyLocked; }
    public void m_5560_(boolean locked) { difficultyLocked = locked; }
    public GameRules m_5470_() { return rules; }
    public void m_7250_(BlockPos pos, float angle) { spawn = pos; spawnAngle = angle; }
}
