/*
 * Shows an end-of-run summary and records the run's result in the mod progression file. The
 * constructor keeps a stats array and fetches the rank from ScoreSystem once. Index 0 of the array
 * is shown after the death label. Index 1 picks a difficulty key for the values 1, 2 or 3, and
 * index 2 is a flag where 1 marks a deathcore run. m_7856_ adds an OK button and calls
 * setComplete, which stores "rankNumber_score" under a key chosen by isHardestChallenge, then the
 * flag, then the difficulty. Each frame draws a dimmed black overlay, the score from the player's
 * capability, the death count and the rank's sprite.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.misc.RenderHelper;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

import org.jetbrains.annotations.NotNull;

public class CompleteScreen extends Screen {
    /**
     * Stats handed in by the caller; only indices 0, 1 and 2 are read.
     */
    private final int[] otherStats;
    private static final ResourceLocation BLACK = ResourceLocation.parse("find_me:textures/screens/black.png");
    /**
     * Fixed at construction, so the rank that is drawn and the rank that is saved are the same
     * value.
     */
    private final String rank;

    public CompleteScreen(int[] stats) {
        super(Component.m_237115_("completion.screen.title"));
        this.otherStats = stats;
        this.rank = ScoreSystem.getRank();
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) return;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.ok"), (okButton) -> {
            if (this.f_96541_ != null) this.f_96541_.m_91152_(null);
        }).m_252987_(this.f_96543_ / 2 - 25, this.f_96544_ - 30, 50, 20).m_253136_());
        // Saving runs from m_7856_, so the result is written when the screen is set up, not when
        // OK is pressed.
        setComplete();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The fourth colour component is 0.25 for the black blit, so it dims what lies behind
        // rather than hiding it; it is reset to all ones before the text.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 0.25F);
        guiGraphics.m_280163_(BLACK, 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);

        // If the capability is absent, a fresh PlayerVariables is used, and Stats[0] then comes
        // from its defaults.
        FindMePlayerVariables.PlayerVariables playerVar = Minecraft.m_91087_().f_91074_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        // Top of the stats column, at a quarter of f_96544_; the lines below step down in 10-unit
        // rows from it.
        int h = this.f_96544_ / 4;

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 4 * 3, 10, 0xFFFFFF);
        guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("completion.screen.stats"), this.f_96543_ / 4 * 3, h, 0xFFFFFF);
        guiGraphics.m_280137_(this.f_96547_, Component.m_237115_("completion.screen.score").getString() + playerVar.Stats[0], this.f_96543_ / 4 * 3, h + 10, 0xFFFFFF);
        guiGraphics.m_280137_(this.f_96547_, Component.m_237115_("completion.screen.death").getString() + this.otherStats[0], this.f_96543_ / 4 * 3, h + 20, 0xFFFFFF);
        // A 128x128 sprite centred on a quarter of f_96543_ (f_96543_ / 4 - 64), taken from a
        // 509x502 texture as a single 1x1 frame at index 0; rank "S" loads rank_s.png.
        RenderHelper.renderSpriteSheet(guiGraphics, ResourceLocation.parse("find_me:textures/misc/ranks/rank_" + this.rank.toLowerCase() + ".png"), this.f_96543_ / 4 - 64, h, 128, 128, 509, 502, new Vec2(1, 1), new Vec2(0, 0));

        guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("completion.screen.message"), this.f_96543_ / 2, h + 40, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
    }

    private void setComplete() {
        // Saving is skipped only when m_92092_() and f_91074_ are both null.
        if (Minecraft.m_91087_().m_91092_() == null && Minecraft.m_91087_().f_91074_ == null) return;

        Map<Integer, String> difEntry = new HashMap<>(Map.of(1, "supervisedComplete", 2, "controlledComplete", 3, "unrestrainedComplete"));

        Map<String, Integer> ranks = new HashMap<>(Map.of("F", 1, "D", 2, "C", 3, "B", 4, "A", 5, "S", 6, "P", 7));
        // Letters map to 1 (F) through 7 (P); rank A with score 1500 is stored as "5_1500".
        int i = ranks.get(this.rank);
        FindMePlayerVariables.PlayerVariables playerVar = Minecraft.m_91087_().f_91074_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        // The hardest challenge also requires otherStats[2] == 1, so it must be tested before the
        // deathcore branch, or that run would be saved as deathcore.
        if (isHardestChallenge()) {
            ModProgressionFile.setModProgressionString("hardestChallengeComplete", i + "_" + playerVar.Stats[0]);
        } else if (otherStats[2] == 1) {
            ModProgressionFile.setModProgressionString("deathcoreComplete", i + "_" + playerVar.Stats[0]);
        } else {
            // Difficulty 2 saves under controlledComplete, for example.
            ModProgressionFile.setModProgressionString(difEntry.get(otherStats[1]), i + "_" + playerVar.Stats[0]);
        }
    }

    /**
     * True only when every EntitiesAIMax entry is 20, custom is 2, maxDay is 20, the deathcore
     * flag is set and increase_overtime is on; an empty EntitiesAIMax passes the first test
     * because 0 equals its length.
     */
    private boolean isHardestChallenge() {
        int AIs = 0;
        for (int i = 0; i < FindMeVariables.WorldVariables.EntitiesAIMax.length; i++) {
            if (FindMeVariables.WorldVariables.EntitiesAIMax[i] == 20) {
                AIs++;
            }
        }

        return AIs == FindMeVariables.WorldVariables.EntitiesAIMax.length && WorldProgressionFile.checkWorldProgressionNumber(Minecraft.m_91087_().m_91092_(), "custom") == 2 &&
                WorldProgressionFile.checkWorldProgressionNumber(Minecraft.m_91087_().m_91092_(), "maxDay") == 20 && otherStats[2] == 1 &&
                WorldProgressionFile.checkWorldProgressionBoolean(Minecraft.m_91087_().m_91092_(), "increase_overtime");
    }
}
