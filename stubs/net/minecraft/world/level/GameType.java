// Stand-in for the host (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;
    public String m_46405_() { return name().toLowerCase(); }
}
