/*
 * Shows one toggle for CommonConfig.PLAYER_SIZE_AFFECTS_ENTITIES, saving every press straight to
 * the Forge config, plus back buttons that reopen the screen passed in. The parent screen's type
 * picks the background. When m_7861_ runs and ClientSideHandler.newScreen is a title screen or
 * null, it sets the music switch and swaps the menu shaders.
 */
package find.me.find_me.client.screen.config;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.config.CommonConfig;
import find.me.find_me.config.values.BooleanConfigOption;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.NotNull;

public class ServerConfigScreen extends Screen {
    private final Screen lastScreen;

    protected ServerConfigScreen(Component component, Screen lastScreen) {
        super(component);
        this.lastScreen = lastScreen;
    }

    protected void m_7856_() {
        super.m_7856_();
        // Vertical anchor for the toggle; e.g. f_96544_ = 240 gives h = 108, and the second back
        // button sits 94 below it at y = 202.
        int h = this.f_96544_ / 4 + 48;

        // This back button is placed from f_96544_ itself rather than from h, so with f_96544_ =
        // 240 it lands at y = 334.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), backButton -> {
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(this.lastScreen);
            }
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ + 82 + 12, 200, 20).m_253136_());

        // Starting entry in BooleanConfigOption.values: index 0 when the option is true, 1 when it
        // is false.
        int i = 1;
        if (CommonConfig.PLAYER_SIZE_AFFECTS_ENTITIES.get()) {
            i = 0;
        }
        this.m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey).m_168961_(BooleanConfigOption.values).m_168948_(BooleanConfigOption.values[i]).m_168936_(this.f_96543_ / 2 - 75, h, 150, 20, Component.m_237115_("config.cyclebutton.entities_to_server_size"), (cycleButton, option) -> {
            // Ignores the chosen option and inverts the current config value, saving it at once
            // rather than on leaving the screen.
            saveBoolean(CommonConfig.PLAYER_SIZE_AFFECTS_ENTITIES, !CommonConfig.PLAYER_SIZE_AFFECTS_ENTITIES.get());
        })).m_257544_(Tooltip.m_257550_(Component.m_237115_("config.cyclebutton.entities_to_server_size_tooltip")));


        //Back Button
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), backButton -> {
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(this.lastScreen);
            }
        }).m_252987_(this.f_96543_ / 2 - 100, h + 82 + 12, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // A CommonConfigScreen parent gets MainConfigScreen's shared background; any other parent
        // gets m_280273_.
        if (this.lastScreen instanceof CommonConfigScreen) {
            MainConfigScreen.renderBG(guiGraphics);
        } else {
            this.m_280273_(guiGraphics);
        }

        //Title
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * set changes the in-memory value and save writes the spec to its file, so each toggle
     * persists immediately.
     */
    private void saveBoolean(ForgeConfigSpec.BooleanValue value, boolean toggle) {
        value.set(toggle);
        value.save();
    }

    private void saveInteger(ForgeConfigSpec.IntValue value, int number) {
        value.set(number);
        value.save();
    }

    public void m_7861_() {
        super.m_7861_();
        if (ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            // Objects.requireNonNull makes a missing shader throw NullPointerException instead of
            // being skipped.
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            // The progression-one shader turns on when CUSTOM_BG is 1, or when both CUSTOM_BG and
            // menuProgression are 0, and never while is3AM is set; e.g. CUSTOM_BG 0 with
            // menuProgression 1 leaves it off.
            if (((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
        }
    }
}
