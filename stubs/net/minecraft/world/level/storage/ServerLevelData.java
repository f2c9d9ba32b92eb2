// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

public interface ServerLevelData extends WritableLevelData {
    boolean m_5474_();
    void m_6253_(long gameTime);
    void m_6247_(long dayTime);
}
