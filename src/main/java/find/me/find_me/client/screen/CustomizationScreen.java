/*
 * Runs a settings screen with cycle buttons for the menu background, menu music, config music and
 * the two music speeds, and draws an animated background behind them. Each button callback steps
 * its own ClientConfig value and wraps it. The music callbacks rebuild the looping instance held
 * in ClientSideHandler.menuBeat (AMBIENT source) or configBeat (MUSIC source) and set
 * ClientSideHandler.musicSwitch to 2 or 1 to match. The render override picks a background number,
 * fades bg_alpha in while the background button's m_274382_ is true and out otherwise, and calls
 * renderMenu, which dispatches to the per-background helpers. Those helpers keep their animation
 * state in parallel lists across calls, and the bloodFall and progression2Squares helpers share
 * the blackSquares lists.
 */
package find.me.find_me.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import find.me.find_me.api.misc.RenderHelper;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.sounds.SimpleSoundInstanceHelper;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.config.values.BackgroundOption;
import find.me.find_me.config.values.MusicOption;
import find.me.find_me.config.values.SpeedOption;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

/**
 * Screen whose only exit button returns to the screen passed in. The music, can_set_speed and
 * speeds maps are filled in the constructor, so they must not be read before it finishes.
 */
public class CustomizationScreen extends Screen {

    /**
     * Screen shown again by the back button.
     */
    private final Screen lastScreen;

    public CustomizationScreen(Screen screen) {
        super(Component.m_237115_("modInfo.button.customization"));
        this.lastScreen = screen;
        // Starts fully transparent, so the first render draws the grey backdrop and the fade
        // begins from zero.
        this.bg_alpha = 0;

        // One renderer draws both the glitched and the normal logo in renderMenu; a static flag
        // decides which style each draw uses.
        this.logoRenderer = new LogoRenderer(true);
        // Keys run 1 to 6 with no gaps and match the music config values, where 0 means the
        // default track. resetMusic loops over these keys by count, so a gap would break it.
        music.put(1, FindMeSounds.MENU.get());
        music.put(2, FindMeSounds.TINKERING_AROUND.get());
        music.put(3, FindMeSounds.THREE_AM_HITS_DIFFERENT.get());
        music.put(4, FindMeSounds.FREEDOM_FROM_THE_WALLS_LOOP.get());
        music.put(5, FindMeSounds.JUSTICE_FROM_THE_LORD.get());
        music.put(6, FindMeSounds.A_TALE_OF_ANOMALOUS.get());

        // Marks which tracks may play at a changed speed.
        can_set_speed.put(FindMeSounds.MENU.get(), true);
        can_set_speed.put(FindMeSounds.TINKERING_AROUND.get(), true);
        can_set_speed.put(FindMeSounds.THREE_AM_HITS_DIFFERENT.get(), false);
        can_set_speed.put(FindMeSounds.FREEDOM_FROM_THE_WALLS_LOOP.get(), true);
        can_set_speed.put(FindMeSounds.JUSTICE_FROM_THE_LORD.get(), true);
        can_set_speed.put(FindMeSounds.A_TALE_OF_ANOMALOUS.get(), true);

        // Speed setting to playback factor: 1 gives 1.0, 2 gives 0.75, 3 gives 0.5. Setting 0 is
        // not a key; it is handled separately in getSpeed and in the speed callbacks.
        speeds.put(1, 1f);
        speeds.put(2, 0.75f);
        speeds.put(3, 0.5f);

    }

    /**
     * Lays out five cycle buttons and a back button around the row y = height / 4 + 48, then sets
     * the flag on each speed button from the current music choice. It returns early when f_96541_
     * is null, so no widgets are created in that case.
     */
    @Override
    protected void m_7856_() {
        if(this.f_96541_ == null) return;
        // Base row: menu music and its speed button sit on it, background 30 above, config music
        // and its speed 30 below, back button 94 below.
        int i = this.f_96544_ / 4 + 48;

        // The callback ignores the option it is given and steps the config itself, so the button's
        // shown value and CUSTOM_BG stay in step only while both start from the same index.
        this.m_142416_(CycleButton.m_168894_(BackgroundOption::getKey).m_168961_(BackgroundOption.values)
                .m_168948_(BackgroundOption.values[ClientConfig.CUSTOM_BG.get()])
                .m_168936_(this.f_96543_ / 2 - 75, i - 30, 150, 20,
                        Component.m_237115_("customization.background.button"), (cycleButton, backgroundOption) -> {
                    // Wraps 5 to 0, so CUSTOM_BG stays within 0 to 5.
                    if(ClientConfig.CUSTOM_BG.get() == 5) ClientConfig.CUSTOM_BG.set(0);
                    else ClientConfig.CUSTOM_BG.set(ClientConfig.CUSTOM_BG.get() + 1);

                }));

        // Menu music button. It writes CUSTOM_MUSIC_MENU, restarts menuBeat on the AMBIENT source,
        // and sets musicSwitch to 2.
        this.m_142416_(CycleButton.m_168894_(MusicOption::getKey).m_168961_(MusicOption.values)
                .m_168948_(MusicOption.values[ClientConfig.CUSTOM_MUSIC_MENU.get()])
                .m_168936_(this.f_96543_ / 2 - 75, i, 150, 20,
                        Component.m_237115_("customization.menu_music.button"), (cycleButton, musicOption) -> {
                    // Next value before wrapping.
                    int value = (ClientConfig.CUSTOM_MUSIC_MENU.get() + 1);
                    // Wraps to 0 after 6, or already after 5 while the "seenCredit" progression
                    // flag is false, so entry 6 is only reachable after that flag is set. Example:
                    // at 5 without the flag the next value is 0; with the flag it is 6.
                    if((ClientConfig.CUSTOM_MUSIC_MENU.get() == 5 && !ModProgressionFile.checkModProgressionBoolean("seenCredit")) || ClientConfig.CUSTOM_MUSIC_MENU.get() == 6) {
                        ClientConfig.CUSTOM_MUSIC_MENU.set(0);
                        value = 0;
                    } else ClientConfig.CUSTOM_MUSIC_MENU.set(value);
                    //Reset music
                    ClientSideHandler.musicSwitch = 2;
                    // Config and musicSwitch are already updated here; in the 3AM state only
                    // playback is left untouched.
                    if(ClientSideHandler.is3AM) return;
                    // Value 0 plays the default MENU track rather than a map entry.
                    if(value == 0) {
                        resetMusic(SoundSource.AMBIENT);
                        ClientSideHandler.menuBeat = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.MENU.get(), SoundSource.AMBIENT, getSpeed(false));
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.menuBeat);
                    } else {
                        // Skips the restart when the selected track is already the one playing,
                        // comparing sound locations.
                        if(ClientSideHandler.menuBeat.m_7904_() == music.get(value).m_11660_()) return;
                        resetMusic(SoundSource.AMBIENT);
                        ClientSideHandler.menuBeat = SimpleSoundInstanceHelper.forLoopingSound(music.get(value), SoundSource.AMBIENT, getSpeed(false));
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.menuBeat);
                    }
                }));

        // Config music button, mirroring the menu one but writing CUSTOM_MUSIC_CONFIG, using the
        // MUSIC source and configBeat, defaulting to TINKERING_AROUND, and setting musicSwitch to
        // 1.
        this.m_142416_(CycleButton.m_168894_(MusicOption::getKey).m_168961_(MusicOption.values)
                .m_168948_(MusicOption.values[ClientConfig.CUSTOM_MUSIC_CONFIG.get()])
                .m_168936_(this.f_96543_ / 2 - 75, i + 30, 150, 20,
                        Component.m_237115_("customization.config_music.button"), (cycleButton, musicOption) -> {
                    int value = (ClientConfig.CUSTOM_MUSIC_CONFIG.get() + 1);
                    if((ClientConfig.CUSTOM_MUSIC_CONFIG.get() == 5 && !ModProgressionFile.checkModProgressionBoolean("seenCredit")) || ClientConfig.CUSTOM_MUSIC_CONFIG.get() == 6) {
                        ClientConfig.CUSTOM_MUSIC_CONFIG.set(0);
                        value = 0;
                    } else ClientConfig.CUSTOM_MUSIC_CONFIG.set(value);
                    //Reset music
                    ClientSideHandler.musicSwitch = 1;
                    // As in the menu callback, playback is left alone in the 3AM state after the
                    // config has changed.
                    if(ClientSideHandler.is3AM) return;
                    if(value == 0) {
                        resetMusic(SoundSource.MUSIC);
                        ClientSideHandler.configBeat = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.TINKERING_AROUND.get(), SoundSource.MUSIC, getSpeed(true));
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.configBeat);
                    } else {
                        if(ClientSideHandler.configBeat.m_7904_() == music.get(value).m_11660_()) return;
                        resetMusic(SoundSource.MUSIC);
                        ClientSideHandler.configBeat = SimpleSoundInstanceHelper.forLoopingSound(music.get(value), SoundSource.MUSIC, getSpeed(true));
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.configBeat);
                    }
                }));

        // Menu speed button, placed 100 px right of centre on the base row. Both speed buttons
        // share one label key, and the loops below tell them apart only by their y position.
        this.m_142416_(CycleButton.m_168894_(SpeedOption::getKey).m_168961_(SpeedOption.values)
                .m_168948_(SpeedOption.values[ClientConfig.CUSTOM_MUSIC_MENU_SPEED.get()])
                .m_168936_(this.f_96543_ / 2 - 75 + 175, i, 75, 20,
                        Component.m_237115_("customization.music_speed.button"), (cycleButton, musicOption) -> {
                    // Speed settings cycle 0, 1, 2, 3 and back to 0.
                    int value = (ClientConfig.CUSTOM_MUSIC_MENU_SPEED.get() + 1);
                    if(ClientConfig.CUSTOM_MUSIC_MENU_SPEED.get() == 3) {
                        ClientConfig.CUSTOM_MUSIC_MENU_SPEED.set(0);
                        value = 0;
                    } else ClientConfig.CUSTOM_MUSIC_MENU_SPEED.set(value);
                    //Reset music
                    ClientSideHandler.musicSwitch = 2;
                    // Returns before playback changes, but after the config and musicSwitch are
                    // written.
                    if(ClientSideHandler.is3AM) return;
                    // Setting 0 builds the loop without a speed argument, so the helper's own
                    // default applies. This differs from getSpeed, which turns 0 into a
                    // progression-based speed.
                    if(value == 0) {
                        resetMusic(SoundSource.AMBIENT);
                        int music2 = ClientConfig.CUSTOM_MUSIC_MENU.get();
                        // Track chosen as in the music button: 0 means MENU, otherwise the music
                        // map entry.
                        if(music2 == 0) ClientSideHandler.menuBeat = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.MENU.get(), SoundSource.AMBIENT);
                        else ClientSideHandler.menuBeat = SimpleSoundInstanceHelper.forLoopingSound(music.get(music2), SoundSource.AMBIENT);
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.menuBeat);
                    } else {
                        resetMusic(SoundSource.AMBIENT);
                        int music2 = ClientConfig.CUSTOM_MUSIC_MENU.get();
                        // Settings 1 to 3 map through speeds, e.g. 2 gives 0.75.
                        if(music2 == 0) ClientSideHandler.menuBeat = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.MENU.get(), SoundSource.AMBIENT, speeds.get(value));
                        else ClientSideHandler.menuBeat = SimpleSoundInstanceHelper.forLoopingSound(music.get(music2), SoundSource.AMBIENT, speeds.get(value));
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.menuBeat);
                    }
                }));

        // Config speed button on the row below, with the same label as the menu speed button; only
        // its y differs.
        this.m_142416_(CycleButton.m_168894_(SpeedOption::getKey).m_168961_(SpeedOption.values)
                .m_168948_(SpeedOption.values[ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.get()])
                .m_168936_(this.f_96543_ / 2 - 75 + 175, i + 30, 75, 20,
                        Component.m_237115_("customization.music_speed.button"), (cycleButton, musicOption) -> {
                    int value = (ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.get() + 1);
                    if(ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.get() == 3) {
                        ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.set(0);
                        value = 0;
                    } else ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.set(value);
                    //Reset music
                    ClientSideHandler.musicSwitch = 1;
                    if(ClientSideHandler.is3AM) return;
                    if(value == 0) {
                        resetMusic(SoundSource.MUSIC);
                        int music2 = ClientConfig.CUSTOM_MUSIC_CONFIG.get();
                        if(music2 == 0) ClientSideHandler.configBeat = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.TINKERING_AROUND.get(), SoundSource.MUSIC);
                        else ClientSideHandler.configBeat = SimpleSoundInstanceHelper.forLoopingSound(music.get(music2), SoundSource.MUSIC);
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.configBeat);
                    } else {
                        resetMusic(SoundSource.MUSIC);
                        int music2 = ClientConfig.CUSTOM_MUSIC_CONFIG.get();
                        if(music2 == 0) ClientSideHandler.configBeat = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.TINKERING_AROUND.get(), SoundSource.MUSIC, speeds.get(value));
                        else ClientSideHandler.configBeat = SimpleSoundInstanceHelper.forLoopingSound(music.get(music2), SoundSource.MUSIC, speeds.get(value));
                        this.f_96541_.m_91106_().m_120367_(ClientSideHandler.configBeat);
                    }
                }));

        // Back button: switches to lastScreen without saving anything, since each cycle button
        // writes ClientConfig as it is pressed.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), button -> this.f_96541_.m_91152_(this.lastScreen)).m_252987_(this.f_96543_ / 2 - 100, i + 82 + 12, 200, 20).m_253136_());

        // Finds the config speed button by label text and by not being on the base row. It clears
        // the f_93623_ flag when config music entry 3 is selected, which is the track marked false
        // in can_set_speed.
        for(Renderable renderable : this.f_169369_) {
            if(renderable instanceof CycleButton<?> widget) {
                if(widget.m_6035_().getString().contains(Component.m_237115_("customization.music_speed.button").getString())) {
                    // The y comparison recomputes the base row from f_96544_, so it matches the
                    // layout only while the height is unchanged since the buttons were placed.
                    if(widget.m_252907_() != this.f_96544_ / 4 + 48) widget.f_93623_ = ClientConfig.CUSTOM_MUSIC_CONFIG.get() != 3;
                }
            }
        }

        // Same check for the menu speed button, which is the one on the base row.
        for(Renderable renderable : this.f_169369_) {
            if(renderable instanceof CycleButton<?> widget) {
                if(widget.m_6035_().getString().contains(Component.m_237115_("customization.music_speed.button").getString())) {
                    if(widget.m_252907_() == this.f_96544_ / 4 + 48) widget.f_93623_ = ClientConfig.CUSTOM_MUSIC_MENU.get() != 3;
                }
            }
        }
    }

    // TITLE SCREEN \\
    private float titleFrame;
    /**
     * Horizontal scroll offset for the credit title; it grows by 2 per update call and wraps at
     * 225.
     */
    private int titleTimer = 0;
    /**
     * Sprite sheet with six stacked title frames, sliced in logoTitle.
     */
    private final ResourceLocation TITLE = ResourceLocation.parse("find_me:textures/misc/mod_info/credits/find_me_title.png");

    // BG \\
    private float bg_alpha;
    /**
     * bgFrame is the current frame (0 to 5) of background 3; bgFrameChange counts calls so the
     * frame advances every second call.
     */
    private int bgFrame = 0, bgFrameChange = 0;
    private final LogoRenderer logoRenderer;

    //BG EYE
    private int eye_blink = 0;
    /**
     * Open and closed eye textures for background 1; eye_blink counts the remaining calls that
     * show the closed one.
     */
    private final ResourceLocation EYE_BACKGROUND = ResourceLocation.parse("find_me:textures/misc/title/background_1/eye_block.png");
    private final ResourceLocation EYE_BACKGROUND_BLINK = ResourceLocation.parse("find_me:textures/misc/title/background_1/eye_block_blink.png");

    //BG 1 "Matrix"
    private final List<Vector2d> matrix_Position = new ArrayList<>();
    /**
     * Counts 0 to 5; the matrix drops move one row each time it reaches 5.
     */
    private int movement_timer = 0;

    //BG 5 BLOOD
    private final ResourceLocation BLOOD = ResourceLocation.parse("find_me:textures/misc/title/blood.png");

    //BG 2 "Squares"
    private final List<Vector2d> blackSquares_Position = new ArrayList<>();
    /**
     * Three parallel lists indexed together, used by both progression2Squares and bloodFall. Every
     * add and remove must touch all three at the same index. Entries left by one method are moved
     * by the other after a background switch.
     */
    private final List<Vector2d> blackSquares_Size = new ArrayList<>();
    private final List<Float> blackSquares_Velocity = new ArrayList<>();
    private final ResourceLocation BLACK = ResourceLocation.parse("find_me:textures/screens/black.png");

    //BG 3 "Swirling Object"
    private final List<String> swirlingObjects_Texture = new ArrayList<>();
    /**
     * Six parallel lists describing each swirling object: texture prefix, angle in degrees, scale
     * (0.6 at spawn, shrinking), position, per-call step and animation counter. All six must
     * change together.
     */
    private final List<Float> swirlingObjects_Rotation = new ArrayList<>();
    private final List<Float> swirlingObjects_Size = new ArrayList<>();
    private final List<Vector2d> swirlingObjects_Position = new ArrayList<>();
    private final List<Vector2d> swirlingObjects_Velocity = new ArrayList<>();
    /**
     * Spawn counter; an object spawns when it reaches 6.
     */
    private int swirlingObjects_Timer = 0;
    private final List<Integer> swirlingObjects_Frame = new ArrayList<>();

    // MUSIC \\
    private final Map<Integer, SoundEvent> music = new HashMap<>();
    /**
     * Marks which tracks may play at a changed speed.
     */
    private final Map<SoundEvent, Boolean> can_set_speed = new HashMap<>();
    /**
     * Keys 1 to 3 only.
     */
    private final Map<Integer, Float> speeds = new HashMap<>();

    /**
     * Advances the two title animation counters once per call; logoTitle reads them while drawing.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        float title = this.titleFrame;
        // Scroll runs 0, 2, …, 224 and then resets to 0.
        this.titleTimer += 2;
        if(this.titleTimer >= 225) this.titleTimer = 0;
        Random random = new Random();
        // About one call in 55 jumps to a random whole frame from 0 to 4. Otherwise the frame
        // grows by 0.75 and resets to 0 once it reaches 5.
        if(random.nextInt(0 , 55) == 1) {
            title = random.nextInt(0, 5);
        } else if(title >= 5f) {
            title = 0;
        } else {
            // Example run: 0, 0.75, 1.5, 2.25, 3.0, 3.75, 4.5, 5.25, then 0. logoTitle turns these
            // into sheet rows 5, 5, 0, 1, 2, 2, 3, 4.
            title = title + 0.75f;
        }
        this.titleFrame = title;
    }

    /**
     * Draws the backdrop, updates the fade and shader from the background button, draws the chosen
     * background, then the title, and finally the widgets through super, so the widgets end up on
     * top.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // When fully faded out, a dark grey full-screen quad stands in for the background.
        if(bg_alpha <= 0) {
            // Draw Black in the background
            guiGraphics.m_280246_(0.15F, 0.15F, 0.15F, 1.0F);
            guiGraphics.m_280163_(BLACK, 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        }

        // 0 means automatic: the background follows the menuProgression value plus 1, e.g.
        // progression 1 shows background 2.
        int num = ClientConfig.CUSTOM_BG.get();

        if(num == 0) num = ModProgressionFile.checkModProgressionInteger("menuProgression") + 1;

        // Event For Fade-Out and "Beat Shader"
        for(Renderable renderable : this.f_169369_) {
            // Only the background button drives the fade; the label text is compared because the
            // buttons are not kept in fields.
            if(renderable instanceof CycleButton<?> widget) {
                String message = widget.m_6035_().getString();
                if(message.contains(Component.m_237115_("customization.background.button").getString())) {
                    // While m_274382_ is true, the progression-one post shader is switched on only
                    // for background 1 and off for any other, and the fade rises.
                    if(widget.m_274382_()) {
                        if(Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).getState()
                                && num != 1) {
                            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
                        } else if(!Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).getState()
                                && num == 1){
                            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
                        }
                        // Rises 0.05 per call, so a full fade from 0 takes about 20 calls.
                        if(bg_alpha < 1.0f) bg_alpha += 0.05F;
                        // Skips the fade-out step below for this button.
                        continue;
                    } else {
                        // Otherwise the shader is switched off and the fade falls 0.05 per call
                        // until it reaches 0.
                        ModProgressionFile.checkModProgressionInteger("menuProgression");
                        if (Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).getState()) {
                            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
                        }
                    }
                    if(bg_alpha > 0.0f) bg_alpha -= 0.05F;
                }
            }
        }

        // The background is drawn only while some of the fade remains.
        if(bg_alpha > 0.0f) renderMenu(guiGraphics, num); // Render "Background"

        // Resets the tint left by renderMenu so the title text is drawn in full colour.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);

        // Widgets are drawn last.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * On the way out, musicSwitch and the shader are set according to the next screen held in
     * ClientSideHandler.newScreen.
     */
    @Override
    public void m_7861_() {
        super.m_7861_();
        // Going to a TitleScreen, or with no next screen, selects the menu music (2); any other
        // screen selects the config music (1).
        if(ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;

            // Background 1 is in effect when set directly or in automatic mode at progression 0,
            // and then the shader is switched on again unless in the 3AM state.
            if((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 &&
                    ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1)
                if(!ClientSideHandler.is3AM)
                    Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
        } else ClientSideHandler.musicSwitch = 1;
    }

    /**
     * Draws background num (1 to 5) faded by bg_alpha: an optional full-screen texture, then
     * layered extras and the logo. Several branches change the shared tint, so order matters.
     */
    private void renderMenu(GuiGraphics guiGraphics, int num) {
        // Base tint fades every channel with bg_alpha.
        guiGraphics.m_280246_(bg_alpha, bg_alpha, bg_alpha, bg_alpha);
        // Background 2 is tinted red, brighter when FLASHING_LIGHTS is on. Background 3 is dimmed
        // to a quarter only when it is off.
        if(num == 2) {
            if(ClientConfig.FLASHING_LIGHTS.get()) guiGraphics.m_280246_(0.75F * bg_alpha, 0.0F, 0.0F, bg_alpha);
            else guiGraphics.m_280246_(0.25F * bg_alpha, 0.0F, 0.0F, bg_alpha);
        }
        else if(num == 3 && !ClientConfig.FLASHING_LIGHTS.get()) guiGraphics.m_280246_(0.25F * bg_alpha, 0.25F * bg_alpha, 0.25F * bg_alpha, bg_alpha);
        // Background 1: tiled eye texture, a posted background event, then the falling symbol
        // grid. Its tint does not follow bg_alpha.
        if(Minecraft.m_91087_().f_91080_ != null && num == 1) {
            guiGraphics.m_280246_(0.5f, 0.5f, 0.5f, 1);
            ResourceLocation bg = this.EYE_BACKGROUND;
            // A one-in-300 roll while the eye is open starts a blink lasting about 10 to 15 calls.
            // The call that starts it still draws the open eye.
            if(Mth.m_216271_(RandomSource.m_216327_(), 1, 300) == 1 && this.eye_blink == 0) {
                this.eye_blink = Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
            } else if(this.eye_blink > 0) {
                this.eye_blink--;
                bg = this.EYE_BACKGROUND_BLINK;
            }
            // Tiles the 32×32 eye over the current screen's size.
            guiGraphics.m_280398_(bg, 0, 0, 0, 0, 0, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, 32, 32);
            guiGraphics.m_280246_(1f, 1f, 1f, 1f);
            // Posts Forge's ScreenEvent.BackgroundRendered so listeners can draw over this
            // background as they would over a normal one.
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(Minecraft.m_91087_().f_91080_, guiGraphics));
            matrixBG(guiGraphics);
        }
        // Background 4 has no texture; the others stretch a 16×128 texture over the whole screen.
        if(num != 4) guiGraphics.m_280411_(background(num), 0, 0, this.f_96543_, this.f_96544_, 0, 0, 16, 128, 16, 128);
        // Restores the fade tint for the layers after this.
        guiGraphics.m_280246_(bg_alpha, bg_alpha, bg_alpha, bg_alpha);
        if(num == 4) ThreeAmTitleScreen(guiGraphics);
        doingSwirlingObject(guiGraphics, num);
        if(num == 2) progression2Squares(guiGraphics);
        if(num == 5) logoTitle(guiGraphics);
        // Background 3 first draws a glitched logo using the current screen's width; the flag is
        // then cleared so the normal logo below is drawn plainly.
        if(Minecraft.m_91087_().f_91080_ != null && num == 3) {
            PlayerClientVariables.logoGlitch = true;
            this.logoRenderer.m_280037_(guiGraphics, Minecraft.m_91087_().f_91080_.f_96543_, 1.0F);
        }
        // The normal logo is drawn for every background, after the flag is cleared.
        PlayerClientVariables.logoGlitch = false;
        this.logoRenderer.m_280037_(guiGraphics, this.f_96543_, 1.0F);
        // With flashing lights on, background 2 feeds a slowly rising time value (milliseconds
        // from Util.m_137550_ divided by 100000) to the static post shader.
        if(num == 2 && this.f_96541_ != null && ClientConfig.FLASHING_LIGHTS.get()) {
            float deltaTicks2 = Util.m_137550_() / 100000.0F;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).m_110023_(deltaTicks2);
            f_96541_.m_91385_().m_83947_(true);
        }
    }

    /**
     * Picks the full-screen texture for background num; any case not matched, including 5, falls
     * back to black.
     */
    private ResourceLocation background(int num) {
        if(num == 3) {
            // Steps the frame down every second call and wraps below 0 back to 5, so frames play
            // 5, 4, 3, 2, 1, 0 at half the call rate.
            if(this.bgFrameChange >= 1) {
                bgFrame--;
                if(bgFrame < 0) bgFrame = 5;
                bgFrameChange = 0;
            } else bgFrameChange++;
            // While ClientSideHandler.startUp is set, background 3 falls through to black, though
            // its frame counter still advances.
            if(!ClientSideHandler.startUp) {
                return ResourceLocation.parse("find_me:textures/misc/title/background_2/bg_frame_" + bgFrame + ".png");
            }
        }
        else if(num == 2) {
            return ResourceLocation.parse("find_me:textures/misc/title/static/static_frame_0.png");
        }
        else if(num == 1) {
            return ResourceLocation.parse("find_me:textures/misc/title/none.png");
        }
        return ResourceLocation.parse("find_me:textures/screens/black.png");
    }

    /**
     * Draws a falling grid of symbols: each drop is a (column, row) cell in matrix_Position,
     * rendered as text rows 10 px apart.
     */
    private void matrixBG(GuiGraphics guiGraphics) {
        if(Minecraft.m_91087_().f_91080_ == null) return;
        Random random = new Random();
        // nextInt(1, 2) can only return 1, so every call adds a new drop in row 0 at a random
        // column within the first half of the screen width.
        if(random.nextInt(1, 2) == 1) matrix_Position.add(new Vector2d(random.nextInt(0, Minecraft.m_91087_().f_91080_.f_96543_ / 2), 0));

        // Only rows 0 to 49 are drawn; drops beyond row 49 are kept but not shown.
        for(int i = 0; i < 50; i++) {
            StringBuilder text = new StringBuilder();
            for(int l = 0; l < Minecraft.m_91087_().f_91080_.f_96543_ / 2; l++) {
                String character;

                // Exact Vector2d equality works because drops only ever hold whole-number
                // coordinates.
                if(this.matrix_Position.contains(new Vector2d(l, i))) {
                    character = "\uD83D\uDC41";
                } else {
                    character = " ";
                }
                text.append(character);
            }
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 0.25F);
            // Each row is drawn at a quarter alpha, prefixed with formatting codes.
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, "§k§4" + text, 0, 10 * i, 0xFFFFFF);
        }

        // Every sixth call moves each drop down one row. A drop is removed once its row number
        // exceeds the screen height in pixels; e.g. at height 240 it survives 241 moves, about
        // 1446 calls.
        for(int i = 0; i < this.matrix_Position.size(); i++) {
            if(this.movement_timer >= 5) this.matrix_Position.set(i, new Vector2d(this.matrix_Position.get(i).x, this.matrix_Position.get(i).y + 1));
            if(this.matrix_Position.get(i).y > Minecraft.m_91087_().f_91080_.f_96544_) {
                this.matrix_Position.remove(i);
                // Steps back so the element shifted into slot i is not skipped.
                i--;
            }
        }

        if(this.movement_timer >= 5) this.movement_timer = 0;
        else this.movement_timer++;
    }

    /**
     * Background 2: black squares rise from the bottom edge and are removed once they have fully
     * passed the top.
     */
    private void progression2Squares(GuiGraphics guiGraphics) {
        if(Minecraft.m_91087_().f_91080_ == null) return;

        // About one call in three spawns a square 5 to 10 px wide, at an x that keeps it on screen
        // and a speed of 0.5 to 2 px per call.
        if(Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
            int size = Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
            this.blackSquares_Size.add(new Vector2d(size, size));
            this.blackSquares_Position.add(new Vector2d(Mth.m_216271_(RandomSource.m_216327_(), 0, (int) (Minecraft.m_91087_().f_91080_.f_96543_ - this.blackSquares_Size.get(this.blackSquares_Size.size() - 1).x)), Minecraft.m_91087_().f_91080_.f_96544_));
            this.blackSquares_Velocity.add(Mth.m_216267_(RandomSource.m_216327_(), 0.5f, 2f));
        }

        // Moves and draws each square, and removes it from all three lists at once. Example: size
        // 8 starting at y 240 with speed 2 is removed on call 125, when y first drops below -8.
        for(int i = 0; i < this.blackSquares_Position.size(); i++) {
            this.blackSquares_Position.set(i, new Vector2d(this.blackSquares_Position.get(i).x, this.blackSquares_Position.get(i).y - this.blackSquares_Velocity.get(i)));
            guiGraphics.m_280411_(BLACK, (int) this.blackSquares_Position.get(i).x, (int) this.blackSquares_Position.get(i).y, (int) this.blackSquares_Size.get(i).x, (int) this.blackSquares_Size.get(i).y, 0, 0, 16, 128, 16, 128);
            if(this.blackSquares_Position.get(i).y < -this.blackSquares_Size.get(i).y) {
                this.blackSquares_Size.remove(i);
                this.blackSquares_Velocity.remove(i);
                this.blackSquares_Position.remove(i);
                i--;
            }
        }
    }

    /**
     * Background 3 only: objects spawn off screen, drift while spinning, shrink by 0.002 per call,
     * and are removed near zero size.
     */
    private void doingSwirlingObject(GuiGraphics guiGraphics, int num) {
        if(num != 3) return;
        Random random = new Random();

        // The extra step has a 1-in-3(n/2+1) chance for n live objects: 1 in 3 when empty, 1 in 18
        // with 10, so spawning stays at about 6 calls per object when crowded and comes faster
        // when sparse.
        if(random.nextInt(0, 3 * (this.swirlingObjects_Position.size() / 2 + 1)) == 1) this.swirlingObjects_Timer += 2;
        else this.swirlingObjects_Timer++;

        if(this.swirlingObjects_Timer >= 6) {
            this.swirlingObjects_Timer = 0;
            // New objects start at scale 0.6, i.e. 60 px drawn.
            this.swirlingObjects_Size.add(0.6f);
            this.swirlingObjects_Texture.add(swirlingTextures());
            this.swirlingObjects_Rotation.add(random.nextFloat(0f, 360f));
            this.swirlingObjects_Position.add(swirlingPosition());
            // Middle of the window, from the window dimensions rather than the screen fields.
            Vector2d middle = new Vector2d((double) Minecraft.m_91087_().m_91268_().m_85445_() / 2, (double) Minecraft.m_91087_().m_91268_().m_85446_() / 2);
            // With scale 0.6 the x divisor is -300 and is then doubled, so each call moves x by
            // (middle − start) / 150. The y divisor is -600, moving y by (middle − start) / 600.
            // Over the roughly 300 calls before removal that covers twice the x gap and half the y
            // gap.
            this.swirlingObjects_Velocity.add(new Vector2d((middle.x - this.swirlingObjects_Position.get(this.swirlingObjects_Position.size() - 1).x)
                    / ((swirlingObjects_Size.get(swirlingObjects_Size.size() - 1) * -1) / 0.002) * 2, (middle.y - this.swirlingObjects_Position.get(this.swirlingObjects_Position.size() - 1).y)
                    / ((swirlingObjects_Size.get(swirlingObjects_Size.size() - 1) * -1) / 0.002 * 2)));
            this.swirlingObjects_Frame.add(0);
        }

        // Returns before the translation below, so the pose stays balanced when nothing is drawn.
        if(this.swirlingObjects_Rotation.isEmpty()) return;

        PoseStack matrix = guiGraphics.m_280168_();
        // All objects are drawn relative to the window middle; the opposite translate at the end
        // undoes this.
        matrix.m_252880_((float) Minecraft.m_91087_().m_91268_().m_85445_() / 2, (float) Minecraft.m_91087_().m_91268_().m_85446_() / 2, 0);

        for(int i = 0; i < this.swirlingObjects_Rotation.size(); i++) {
            matrix = guiGraphics.m_280168_();
            // Push and pop bracket each object's rotation, so the pop still runs for an object
            // removed in this pass.
            matrix.m_85836_();
            matrix.m_252781_(Axis.f_252393_.m_252977_(this.swirlingObjects_Rotation.get(i)));
            // The colour brightens as the object shrinks: scale 0.6 gives (0.45, 0.2, 0.2), near 0
            // gives (0.75, 0.5, 0.5).
            if(0.5F - (this.swirlingObjects_Size.get(i) / 2) <= 0.0F) guiGraphics.m_280246_(0.25F, 0.0F, 0.0F, 1.0F);
            else guiGraphics.m_280246_(0.75F - (this.swirlingObjects_Size.get(i) / 2), 0.5F - (this.swirlingObjects_Size.get(i) / 2), 0.5F - (this.swirlingObjects_Size.get(i) / 2), 1.0F);

            // The int cast truncates after adding 1/scale: +1 per call at 0.6, +4 at 0.25, so
            // smaller objects animate faster.
            this.swirlingObjects_Frame.set(i, (int) (this.swirlingObjects_Frame.get(i) + (1 / this.swirlingObjects_Size.get(i))));
            ResourceLocation location;
            // Counter ranges give the texture sequence _1 (0–15), _2 (16–30), _3 (31–45), _2
            // again, with a reset to 0 at 75.
            if(this.swirlingObjects_Frame.get(i) <= 15) {
                location = ResourceLocation.parse(this.swirlingObjects_Texture.get(i) + "_1.png");
            } else if (this.swirlingObjects_Frame.get(i) <= 30) {
                location = ResourceLocation.parse(this.swirlingObjects_Texture.get(i) + "_2.png");
            } else if (this.swirlingObjects_Frame.get(i) <= 45) {
                location = ResourceLocation.parse(this.swirlingObjects_Texture.get(i) + "_3.png");
            } else {
                location = ResourceLocation.parse(this.swirlingObjects_Texture.get(i) + "_2.png");
                if(this.swirlingObjects_Frame.get(i) >= 75) this.swirlingObjects_Frame.set(i, 0);
            }
            // Drawn at the object's position in the rotated frame, 100 × scale px square.
            guiGraphics.m_280411_(location, (int) this.swirlingObjects_Position.get(i).x, (int) this.swirlingObjects_Position.get(i).y, (int) (100 * this.swirlingObjects_Size.get(i)), (int) (100 * this.swirlingObjects_Size.get(i)), 0, 0, 16,128,16,128);
            matrix.m_252781_(Axis.f_252393_.m_252977_(-this.swirlingObjects_Rotation.get(i)));
            // Spin rate is 1/scale degrees per call, about 1.7 at spawn and rising as the object
            // shrinks.
            this.swirlingObjects_Rotation.set(i, this.swirlingObjects_Rotation.get(i) + (1 / this.swirlingObjects_Size.get(i)));

            // Position moves by subtracting the stored step, because the step was built with a
            // negative divisor.
            this.swirlingObjects_Position.set(i, new Vector2d(this.swirlingObjects_Position.get(i).x - this.swirlingObjects_Velocity.get(i).x,
                    this.swirlingObjects_Position.get(i).y - this.swirlingObjects_Velocity.get(i).y));
            // Starting at 0.6 and losing 0.002 per call, an object is removed after about 300
            // calls; all six lists are trimmed together.
            if(this.swirlingObjects_Size.get(i) <= 0.001) {
                this.swirlingObjects_Size.remove(i);
                this.swirlingObjects_Texture.remove(i);
                this.swirlingObjects_Rotation.remove(i);
                this.swirlingObjects_Position.remove(i);
                this.swirlingObjects_Velocity.remove(i);
                this.swirlingObjects_Frame.remove(i);
                i--;
            } else {
                this.swirlingObjects_Size.set(i, this.swirlingObjects_Size.get(i) - 0.002f);
            }
            matrix.m_85849_();
        }

        // Undoes the centre translation applied before the loop.
        matrix.m_252880_((float) Minecraft.m_91087_().m_91268_().m_85445_() / -2, (float) Minecraft.m_91087_().m_91268_().m_85446_() / -2, 0);
    }

    /**
     * Picks a spawn point 400 px beyond a randomly chosen side of the window (nextInt(1, 5) yields
     * 1 to 4), at a random position along that side.
     */
    private Vector2d swirlingPosition() {
        Random random = new Random();
        int randomMain = random.nextInt(1, 5);
        int x;
        int y;
        if(randomMain == 1) {
            x = -400;
            y = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85446_());
        } else if(randomMain == 2) {
            x = Minecraft.m_91087_().m_91268_().m_85445_() + 400;
            y = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85446_());
        } else if(randomMain == 3){
            x = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85445_());
            y = -400;
        } else {
            x = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85445_());
            y = Minecraft.m_91087_().m_91268_().m_85446_() + 400;
        }
        return new Vector2d(x, y);
    }

    /**
     * Returns a texture path prefix without suffix; doingSwirlingObject appends "_1.png" and the
     * other frame endings.
     */
    private String swirlingTextures() {
        Random random = new Random();

        List<String> common = new ArrayList<>(List.of(
                "find_me:textures/misc/title/swirling_objects/grass_block_object",
                "find_me:textures/misc/title/swirling_objects/none_block_object",
                "find_me:textures/misc/title/swirling_objects/wood_plank_object"
        ));
        List<String> rare = new ArrayList<>(List.of(
                "find_me:textures/misc/title/swirling_objects/nothing_left_object",
                "find_me:textures/misc/title/swirling_objects/clock_object"
        )); // 4% Chance

        // nextInt(0, 25) == 1 hits one time in 25, the 4 % rare chance; each list is then picked
        // uniformly.
        if(random.nextInt(0, 25) == 1) return rare.get(random.nextInt(0, rare.size()));
        return common.get(random.nextInt(0, common.size()));
    }

    /**
     * Background 4: 30 rows of the translated 3AM text, repeated 15 times per row, in a colour
     * code at a quarter alpha, 10 px apart.
     */
    private void ThreeAmTitleScreen(GuiGraphics guiGraphics) {
        for(int i = 0; i < 30; i++) {
            StringBuilder text = new StringBuilder();
            for(int l = 0; l < 15; l++) {
                text.append(Component.m_237115_("titleScreen.3am.bg_text").getString());
            }
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 0.25F);
            // Each row's x shifts by a random -1 or 0 on every call, which makes the text jitter.
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, "§4" + text, Mth.m_216271_(RandomSource.m_216327_(), -1, 0), 10 * i, 0xFFFFFF);
        }
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Returns the playback speed for config music (true) or menu music (false), and first
     * refreshes the matching speed button's flag, as in m_7856_.
     */
    private float getSpeed(boolean type) { // True - Config | False - Menu
        if(type) {
            for(Renderable renderable : this.f_169369_) {
                if(renderable instanceof CycleButton<?> widget) {
                    if(widget.m_6035_().getString().contains(Component.m_237115_("customization.music_speed.button").getString())) {
                        if(widget.m_252907_() != this.f_96544_ / 4 + 48) widget.f_93623_ = ClientConfig.CUSTOM_MUSIC_CONFIG.get() != 3;
                    }
                }
            }
            // Music entry 3 always plays at 1, matching the cleared flag on its speed button.
            if(ClientConfig.CUSTOM_MUSIC_CONFIG.get() == 3) return 1;
            // Speed setting 0 follows progression: 0 gives 0.5, 1 gives 0.75, 2 gives 1.0.
            if(ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.get() == 0) return 0.5f + (0.25F * ModProgressionFile.checkModProgressionInteger("menuProgression"));
            // Other settings are looked up in speeds, which has keys 1 to 3 only.
            return this.speeds.get((int) ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.get());
        } else {
            for(Renderable renderable : this.f_169369_) {
                if(renderable instanceof CycleButton<?> widget) {
                    if(widget.m_6035_().getString().contains(Component.m_237115_("customization.music_speed.button").getString())) {
                        if(widget.m_252907_() == this.f_96544_ / 4 + 48) widget.f_93623_ = ClientConfig.CUSTOM_MUSIC_MENU.get() != 3;
                    }
                }
            }
            if(ClientConfig.CUSTOM_MUSIC_MENU.get() == 3) return 1;
            if(ClientConfig.CUSTOM_MUSIC_MENU_SPEED.get() == 0) return 0.5f + (0.25F * ModProgressionFile.checkModProgressionInteger("menuProgression"));
            return this.speeds.get((int) ClientConfig.CUSTOM_MUSIC_MENU_SPEED.get());
        }
    }

    /**
     * Passes each track location in music, with the given source, to the sound manager's m_120386_
     * before a new loop starts. It relies on the keys being 1 to music.size() with no gaps.
     */
    private void resetMusic(SoundSource source) {
        for(int i = 1; i < this.music.size() + 1; i++) Minecraft.m_91087_().m_91106_().m_120386_(this.music.get(i).m_11660_(), source);
    }

    /**
     * Background 5: falling blood drops behind a jittering credit title that scrolls left and
     * cycles through six sheet rows.
     */
    private void logoTitle(GuiGraphics guiGraphics) {
        if(Minecraft.m_91087_().f_91080_ == null) return;
        float titleFrame = this.titleFrame;
        int newTitleFrame;
        Random random = new Random();

        // Converts titleFrame to a row: floor minus 1, with -1 mapped to 5. For example, 0.75
        // gives row 5, 1.5 gives row 0 and 5.25 gives row 4.
        newTitleFrame = (int) Math.floor(titleFrame) - 1;
        if(newTitleFrame == -1) newTitleFrame = 5;

        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        // Blood is drawn first so the title covers it.
        bloodFall(guiGraphics);

        // x slides left by titleTimer with ±6 px of jitter, y jitters between 15 and 14, and the
        // slice is stretched to the screen width plus 237.
        RenderHelper.renderSpriteSheetSlice(guiGraphics, this.TITLE, -6 - this.titleTimer + random.nextInt(-6, 6), 15 + random.nextInt(-1, 1),225, 65, Minecraft.m_91087_().f_91080_.f_96543_ + 225 + 12, 65, 720.0F, 1452.0F, new Vec2(1, 6), new Vec2(0, Math.round(newTitleFrame)));
    }

    /**
     * Drops fall from just above the top edge, each with a fading trail of smaller, darker copies
     * toward the screen centre. They use the blackSquares lists.
     */
    private void bloodFall(GuiGraphics guiGraphics) {
        if(Minecraft.m_91087_().f_91080_ == null) return;
        // About one call in twelve spawns a drop 4 to 8 px wide at y = -size, falling 0.5 to 2 px
        // per call.
        if(Mth.m_216271_(RandomSource.m_216327_(), 1, 12) == 1) {
            int size = Mth.m_216271_(RandomSource.m_216327_(), 4, 8);
            this.blackSquares_Size.add(new Vector2d(size, size));
            this.blackSquares_Position.add(new Vector2d(Mth.m_216271_(RandomSource.m_216327_(), 0, (int) (Minecraft.m_91087_().f_91080_.f_96543_ - this.blackSquares_Size.get(this.blackSquares_Size.size() - 1).x)), -size));
            this.blackSquares_Velocity.add(Mth.m_216267_(RandomSource.m_216327_(), 0.5f, 2f));
        }

        for(int i = 0; i < this.blackSquares_Position.size(); i++) {
            this.blackSquares_Position.set(i, new Vector2d(this.blackSquares_Position.get(i).x, this.blackSquares_Position.get(i).y + this.blackSquares_Velocity.get(i)));

            // Trail copies are drawn for l from 10 down to 2.
            int amount = 10;
            // Opacity depends only on the drop's current height; see getBloodAlpha.
            float alpha = getBloodAlpha((int) this.blackSquares_Position.get(i).y);
            for(int l = amount; l > 1; l--) {
                // A copy sits l/10 of the way from the drop to the centre. Example: drop x 100,
                // centre 160: l 10 lands on the centre, l 5 at 130.
                int xDis = (int) ((((double) Minecraft.m_91087_().f_91080_.f_96543_ / 2) - this.blackSquares_Position.get(i).x) / amount * l);
                int yDis = (int) ((((double) Minecraft.m_91087_().f_91080_.f_96544_ / 2) - this.blackSquares_Position.get(i).y) / amount * l);
                // Darker and smaller the farther out: brightness 1/l, size / (l/1.5), so l 2 is 75
                // % size and l 10 is 15 %.
                guiGraphics.m_280246_(1f / l, 1f / l, 1f / l, alpha);
                guiGraphics.m_280411_(BLOOD, (int) this.blackSquares_Position.get(i).x + xDis, (int) this.blackSquares_Position.get(i).y + yDis, (int) (this.blackSquares_Size.get(i).x / (l / 1.5)), (int) (this.blackSquares_Size.get(i).y / (l / 1.5)), 0, 0, 16, 128, 16, 128);
            }

            guiGraphics.m_280246_(1f, 1f, 1f, alpha);
            guiGraphics.m_280411_(BLOOD, (int) this.blackSquares_Position.get(i).x, (int) this.blackSquares_Position.get(i).y, (int) this.blackSquares_Size.get(i).x, (int) this.blackSquares_Size.get(i).y, 0, 0, 16, 128, 16, 128);
            // A drop is removed once it has fully passed the bottom edge.
            if(this.blackSquares_Position.get(i).y > Minecraft.m_91087_().f_91080_.f_96544_ + this.blackSquares_Size.get(i).y) {
                this.blackSquares_Size.remove(i);
                this.blackSquares_Velocity.remove(i);
                this.blackSquares_Position.remove(i);
                i--;
            }
        }
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Fade factor for a drop at height yPos: fades in over the top 25 px, full in the middle,
     * fading again below three quarters of the height.
     */
    private float getBloodAlpha(int yPos) {
        if(Minecraft.m_91087_().f_91080_ == null) return 0;
        // Gives 0 at y 0 and 0.5 at y 12; above the top edge y is negative, so the value is below
        // 0.
        if(yPos < 25.0F) return yPos / 25f;
        // Uses whole-number division for the threshold. Example at height 240: the threshold is
        // 180, and y 240 gives 2 − 240/180 ≈ 0.67.
        if(yPos > (Minecraft.m_91087_().f_91080_.f_96544_ / 4 * 3)) return 1 - ((yPos / ((float) Minecraft.m_91087_().f_91080_.f_96544_ / 4 * 3)) - 1);
        return 1;
    }
}
