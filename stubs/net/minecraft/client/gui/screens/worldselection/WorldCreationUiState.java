// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.world.Difficulty;

public class WorldCreationUiState {
    SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
    Difficulty difficulty = Difficulty.NORMAL;
    WorldCreationContext settings;
    public WorldCreationContext m_267573_() { return settings; }
    public boolean m_267790_() { return gameMode == SelectedGameMode.HARDCORE; }
    public Difficulty m_267816_() { return difficulty; }
    public void m_267616_(SelectedGameMode m) { gameMode = m; }
    public enum SelectedGameMode { SURVIVAL, HARDCORE, CREATIVE }
}
