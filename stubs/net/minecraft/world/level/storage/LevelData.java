// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

public interface LevelData {
    long m_6793_();
    long m_6792_();
    boolean m_5466_();
    Difficulty m_5472_();
    GameRules m_5470_();
}
