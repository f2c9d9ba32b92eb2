// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;

/** What the create-world screen has chosen: name, game mode, difficulty and data packs. */
public class WorldCreationUiState {
    String name = "New World";
    SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
    Difficulty difficulty = Difficulty.NORMAL;
    WorldCreationContext settings;
    public WorldCreationContext m_267573_() { return settings; }
    public boolean m_267790_() { return gameMode == SelectedGameMode.HARDCORE; }
    public Difficulty m_267816_() { return m_267790_() ? Difficulty.HARD : difficulty; }
    public void m_267616_(SelectedGameMode m) { gameMode = m; }
    public SelectedGameMode m_267661_() { return gameMode; }

    public enum SelectedGameMode {
        /**
         * The game's enum also has a debug mode, which this stub leaves out.
         */
        SURVIVAL("survival", GameType.SURVIVAL), HARDCORE("hardcore", GameType.SURVIVAL), CREATIVE("creative", GameType.CREATIVE);
        public final Component f_267396_;
        private final Component f_267442_;
        public final GameType f_267460_;

        SelectedGameMode(String id, GameType type) {
            f_267396_ = Component.m_237115_("selectWorld.gameMode." + id);
            f_267442_ = Component.m_237115_("selectWorld.gameMode." + id + ".info");
            f_267460_ = type;
        }

        public Component m_268004_() { return f_267442_; }
    }
}
