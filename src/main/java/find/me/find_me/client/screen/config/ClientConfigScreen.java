/*
 * A client options screen with two on/off CycleButtons, bound to ClientConfig.NO_CLOSING and
 * ClientConfig.FULLSCREEN, a button that opens VisualsConfigScreen, and a back button that returns
 * to lastScreen. The constructor may lower the MUSIC source to 0.25 and start the looping
 * TINKERING_AROUND sound. m_7861_ and m_7379_ may stop that sound and set MUSIC to 0. The
 * menu.json post shader is switched on while the widgets are built and switched off by the back
 * button or by some branches of m_7861_. Each toggle is written and saved at once through
 * saveBoolean.
 */
package find.me.find_me.client.screen.config;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.sounds.SimpleSoundInstanceHelper;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.config.values.BooleanConfigOption;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.NotNull;

public class ClientConfigScreen extends Screen {

    /**
     * The back button returns to this screen, and renderBG is drawn underneath only when it is a
     * MainConfigScreen.
     */
    public final Screen lastScreen;

    private static final ResourceLocation BLACK_OVERLAY = ResourceLocation.parse("find_me:textures/misc/mod_info/config/dark_bg.png");
    private static final ResourceLocation BLACK = ResourceLocation.parse("find_me:textures/screens/black.png");
    /**
     * One looping instance per screen object; the m_120403_, m_120367_ and m_120399_ calls on
     * m_91106_ all take this same object.
     */
    public final SimpleSoundInstance music;

    public ClientConfigScreen(Component title, Screen previous) {
        super(title);
        this.lastScreen = previous;
        // MUSIC is set to 0.25 only when f_91074_ is non-null; when it is null the level is left
        // as it was.
        if(Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.25);
        }
        music = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.TINKERING_AROUND.get(), SoundSource.MUSIC);
        // The sound starts only if m_120403_ is false for this instance, f_91074_ is non-null and
        // ClientSideHandler.is3AM is false. The inner if has no braces, so it guards only the
        // m_120367_ call.
        if(!Minecraft.m_91087_().m_91106_().m_120403_(music)) {
            if(Minecraft.m_91087_().f_91074_ != null && !ClientSideHandler.is3AM)
            Minecraft.m_91087_().m_91106_().m_120367_(music);
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        if(this.f_96541_ == null) {
            return;
        }
        // requireNonNull makes a missing menu.json shader throw a NullPointerException here.
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(true);
        // Worked layout for f_96544_ = 240: i = 108, then 78 after the subtraction. The toggles
        // sit at y 58 and 88, visuals at 148, and after i += 30 the back button sits at 202.
        int i = this.f_96544_ / 4 + 48;
        // A true flag maps to index 0 of BooleanConfigOption.values and false to index 1, so the
        // button starts on the stored state.
        int indexForBoolean = 1;
        if(ClientConfig.NO_CLOSING.get()) {
            indexForBoolean = 0;
        }
        i -= 30;
        this.m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey)
                .m_168961_(BooleanConfigOption.values)
                .m_168948_(BooleanConfigOption.values[indexForBoolean])
                .m_168936_(this.f_96543_ / 2 - 75, i - 20, 150, 20, Component.m_237115_("config.cyclebutton.noClosing"),
                        (onOffCycleButton, value) -> {
                            // The callback ignores the cycled value and writes the negation of the
                            // stored flag, then saves it.
                            this.saveBoolean(ClientConfig.NO_CLOSING, !ClientConfig.NO_CLOSING.get());
                        })).m_257544_(Tooltip.m_257550_(Component.m_237115_("config.cyclebutton.noClosing_tooltip")));
        // Reset before reuse. Without it, a true NO_CLOSING would leave index 0 even when
        // FULLSCREEN is false.
        indexForBoolean = 1;
        if(ClientConfig.FULLSCREEN.get()) {
            indexForBoolean = 0;
        }
        this.m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey)
                .m_168961_(BooleanConfigOption.values)
                .m_168948_(BooleanConfigOption.values[indexForBoolean])
                .m_168936_(this.f_96543_ / 2 - 75, i + 10, 150, 20, Component.m_237115_("config.cyclebutton.fullscreen"),
                        (onOffCycleButton, value) -> {
                            this.saveBoolean(ClientConfig.FULLSCREEN, !ClientConfig.FULLSCREEN.get());
                        })).m_257544_(Tooltip.m_257550_(Component.m_237115_("config.cyclebutton.fullscreen_tooltip")));
        this.m_142416_(Button.m_253074_(Component.m_237115_("config.button.visuals"), onPress -> {
            // Passing this as the parent lets VisualsConfigScreen return here.
            this.f_96541_.m_91152_(new VisualsConfigScreen(Component.m_237115_("config.button.visuals"), this));
        }).m_252987_(this.f_96543_ / 2 - 75, i + 70, 150, 20).m_253136_());
        // Moves only the back button down by 30. The buttons above have already been placed.
        i+= 30;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), onPress -> {
            if(Minecraft.m_91087_().f_91074_ != null) {
                // When f_91074_ is null, the menu.json state is left unchanged here.
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);
            }
            this.f_96541_.m_91152_(this.lastScreen);
        }).m_252987_(this.f_96543_ / 2 - 100, 94 + i, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gui, int xMouse, int yMouse, float delta) {
        if(Minecraft.m_91087_().f_91074_ != null) {
            // The BLACK tint at 0.25 is drawn only when f_91074_ is non-null.
            this.renderPauseBG(gui, 0.25f);
        }
        if(this.lastScreen instanceof MainConfigScreen) {
            MainConfigScreen.renderBG(gui);
        }
        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 16777215);
        super.m_88315_(gui, xMouse, yMouse, delta);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Branches on the screen recorded in ClientSideHandler.newScreen. With a PauseScreen next,
        // the sound is stopped and both menu shaders are disabled, but only if m_120403_ still
        // reports the sound.
        if(Minecraft.m_91087_().f_91074_ != null && ClientSideHandler.newScreen instanceof PauseScreen) {
            if(Minecraft.m_91087_().m_91106_().m_120403_(this.music)) {
                Minecraft.m_91087_().m_91106_().m_120399_(this.music);
                Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.0d);
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
            }
        }else if(ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            // Reached for a TitleScreen or null next screen when the first branch was not taken.
            // menu.json is disabled only if f_91074_ is non-null, while menu_static.json is
            // disabled unconditionally.
            if(Minecraft.m_91087_().f_91074_ != null) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);
            }
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            // This branch sets musicSwitch to 2, as the matching branch does in the other config
            // screens.
            ClientSideHandler.musicSwitch = 2;
            // menu_progression_one.json is enabled only with f_91074_ null and is3AM false, and
            // either CUSTOM_BG 1 or CUSTOM_BG 0 with menuProgression 0. For example, CUSTOM_BG 0
            // with menuProgression 1 leaves it off.
            if(Minecraft.m_91087_().f_91074_ == null && ((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
        }
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Stops the sound and zeroes MUSIC only when f_91074_ is non-null and the instance is
        // still reported. Shaders are not touched here.
        if(Minecraft.m_91087_().f_91074_ != null) {
            if(Minecraft.m_91087_().m_91106_().m_120403_(this.music)) {
                Minecraft.m_91087_().m_91106_().m_120399_(this.music);
                Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.0d);
            }
        }
    }

    /**
     * set changes the value held by the spec and save writes it out, so each click persists
     * immediately.
     */
    private void saveBoolean(ForgeConfigSpec.BooleanValue value, boolean state) {
        value.set(state);
        value.save();
    }

    /**
     * Needs both f_91080_ and f_91074_ non-null, and stretches BLACK over f_91080_'s f_96543_ by
     * f_96544_ area at the given opacity.
     */
    public void renderPauseBG(GuiGraphics gui, float opacity) {
        if(Minecraft.m_91087_().f_91080_ != null && Minecraft.m_91087_().f_91074_ != null) {
            gui.m_280246_(1.0f, 1.0f, 1.0f, opacity);
            gui.m_280163_(BLACK, 0, 0, 0.0f, 0.0f, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_);
        }
    }
}
