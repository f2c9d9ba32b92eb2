/*
 * Presents four on/off client options (flashing lights, shaders, VHS and stats display), saving
 * each to the Forge client config on every press. The shaders toggle enables or disables the VHS
 * button through changeVHS. When Minecraft.m_91087_().f_91074_ is set, the VHS toggle switches the
 * VHS post shader at once. The back button turns the menu shader back on before returning to the
 * previous screen. m_7861_ then stops the parent ClientConfigScreen's music and adjusts the menu
 * shaders according to the screen that comes next.
 */
package find.me.find_me.client.screen.config;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.config.values.BooleanConfigOption;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.NotNull;

public class VisualsConfigScreen extends Screen {
    private final Screen lastScreen;
    private static final ResourceLocation BLACK_OVERLAY = ResourceLocation.parse("find_me:textures/misc/mod_info/config/dark_bg.png");

    protected VisualsConfigScreen(Component component, Screen lastScreen) {
        super(component);
        this.lastScreen = lastScreen;
    }

    protected void m_7856_() {
        super.m_7856_();
        // With no f_96541_ no widgets are built; the back button's lambda later calls it without a
        // check.
        if (this.f_96541_ == null) return;
        if (Minecraft.m_91087_().f_91074_ != null) {
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);
        }
        // Base row; e.g. f_96544_ = 240 gives h = 78, so the four toggles land at y 58, 88, 118
        // and 148, 30 apart.
        int h = this.f_96544_ / 4 + 48 - 30;

        // Index 0 selects the first BooleanConfigOption entry when the option is true, 1 when
        // false; each toggle below repeats this pattern.
        int i = 1;
        if (ClientConfig.FLASHING_LIGHTS.get()) {
            i = 0;
        }
        this.m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey).m_168961_(BooleanConfigOption.values).m_168948_(BooleanConfigOption.values[i]).m_168936_(this.f_96543_ / 2 - 75, h - 20, 150, 20, Component.m_237115_("config.cyclebutton.flashing_lights"), (cycleButton, option) -> {
            saveBoolean(ClientConfig.FLASHING_LIGHTS, !ClientConfig.FLASHING_LIGHTS.get());
        })).m_257544_(Tooltip.m_257550_(Component.m_237115_("config.cyclebutton.flashing_lights_tooltip")));

        i = 1;
        if (ClientConfig.SHADERS.get()) {
            i = 0;
        }
        this.m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey).m_168961_(BooleanConfigOption.values).m_168948_(BooleanConfigOption.values[i]).m_168936_(this.f_96543_ / 2 - 75, h + 10, 150, 20, Component.m_237115_("config.cyclebutton.shaders_all"), (cycleButton, option) -> {
            // Both calls read the value before saveBoolean flips it, so changeVHS receives the new
            // shaders setting: turning shaders on enables the VHS button. Putting the save first
            // would pass the old value.
            changeVHS(!ClientConfig.SHADERS.get());
            saveBoolean(ClientConfig.SHADERS, !ClientConfig.SHADERS.get());
        })).m_257544_(Tooltip.m_257550_(Component.m_237115_("config.cyclebutton.shaders_tooltip")));

        i = 1;
        if (ClientConfig.VHS.get()) {
            i = 0;
        }
        this.m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey).m_168961_(BooleanConfigOption.values).m_168948_(BooleanConfigOption.values[i]).m_168936_(this.f_96543_ / 2 - 75, h + 40, 150, 20, Component.m_237115_("config.cyclebutton.vhs"), (cycleButton, option) -> {
            // The shader changes only while f_91074_ exists; otherwise just the config is saved.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/vhs.json"))).setState(!ClientConfig.VHS.get());
            }
            saveBoolean(ClientConfig.VHS, !ClientConfig.VHS.get());
        })).m_257544_(Tooltip.m_257550_(Component.m_237115_("config.cyclebutton.vhs_tooltip")));

        i = 1;
        if (ClientConfig.SHOW_STATS.get()) {
            i = 0;
        }
        this.m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey).m_168961_(BooleanConfigOption.values).m_168948_(BooleanConfigOption.values[i]).m_168936_(this.f_96543_ / 2 - 75, h + 70, 150, 20, Component.m_237115_("config.cyclebutton.show_score"), (cycleButton, option) -> {
            saveBoolean(ClientConfig.SHOW_STATS, !ClientConfig.SHOW_STATS.get());
        })).m_257544_(Tooltip.m_257550_(Component.m_237115_("config.cyclebutton.show_score_tooltip")));


        //Back Button
        h += 30;
        // After h += 30 the button sits at h + 124; with f_96544_ = 240 that is y = 202.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), backButton -> {
            if (Minecraft.m_91087_().f_91074_ != null) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(true);
            }
            this.f_96541_.m_91152_(this.lastScreen);
        }).m_252987_(this.f_96543_ / 2 - 100, h + 82 + 12, 200, 20).m_253136_());
        // Runs after every toggle is added, so the VHS button exists to be found and its active
        // state matches the saved shaders setting as the screen opens.
        changeVHS(ClientConfig.SHADERS.get());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // A ClientConfigScreen parent gives the pause-style background at 0.25f when f_91074_
        // exists and the main menu background otherwise; other parents use m_280273_.
        if (this.lastScreen instanceof ClientConfigScreen clientConfigScreen) {
            if (Minecraft.m_91087_().f_91074_ != null) {
                clientConfigScreen.renderPauseBG(guiGraphics, 0.25f);
            } else {
                MainConfigScreen.renderBG(guiGraphics);
            }
        } else {
            this.m_280273_(guiGraphics);
        }

        guiGraphics.m_280246_(1f, 1f, 1f, 1f);

        //Title
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void saveBoolean(ForgeConfigSpec.BooleanValue value, boolean toggle) {
        value.set(toggle);
        value.save();
    }

    public void m_7861_() {
        super.m_7861_();
        // Returning to a PauseScreen with f_91074_ set: the parent's music is stopped, the MUSIC
        // volume is set to 0.0 and both menu shaders are switched off, but only when m_120403_
        // reports true for that music.
        if (Minecraft.m_91087_().f_91074_ != null && ClientSideHandler.newScreen instanceof PauseScreen && this.lastScreen instanceof ClientConfigScreen clientConfigScreen) {
            if (Minecraft.m_91087_().m_91106_().m_120403_(clientConfigScreen.music)) {
                Minecraft.m_91087_().m_91106_().m_120399_(clientConfigScreen.music);
                Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.0);
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
            }
        } else if ((ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) && this.lastScreen instanceof ClientConfigScreen clientConfigScreen) {
            // Heading to a title screen or no screen: the parent's music is stopped and muted only
            // while f_91074_ exists. In all other cases the music switch becomes 2 and the static
            // shader is cleared. When the parent is not a ClientConfigScreen, neither branch runs
            // and nothing changes.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().m_91106_().m_120399_(clientConfigScreen.music);
                Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.0);
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);
            }

            ClientSideHandler.musicSwitch = 2;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            if (Minecraft.m_91087_().f_91074_ == null) {
                // The progression-one shader turns on only without f_91074_, when CUSTOM_BG is 1
                // or both CUSTOM_BG and menuProgression are 0, and never while is3AM is set.
                if (((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                    Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
                }
            }
        }
    }

    /**
     * Sets f_93623_ on cycle buttons in f_169369_ whose message contains the translated VHS label.
     * Matching goes by displayed text, so any button whose label includes that text changes too.
     */
    private void changeVHS(boolean value) {
        for (Renderable renderable : this.f_169369_) {
            if (renderable instanceof CycleButton<?> button) {
                String message = button.m_6035_().getString();
                if (message.contains(Component.m_237115_("config.cyclebutton.vhs").getString())) {
                    button.f_93623_ = value;
                }
            }
        }
    }
}
