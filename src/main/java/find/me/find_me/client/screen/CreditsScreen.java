/*
 * Plays the credits: a looping music track, a flickering title sprite and section text that scroll
 * upward, and a run of full-screen backgrounds that crossfade. m_7856_ saves and then mutes three
 * sound sources, turns two menu shaders off, marks seenCredit and starts the music. The back
 * button is added only if seenCredit was already set when the screen was built. Each render
 * advances a 20 ms step that drives the scroll, the title frame, the PLAYERS fade and the
 * background timer, and then renderBG draws the current background. m_7861_ stops the music,
 * restores the saved volumes and turns menu shaders back on according to
 * ClientSideHandler.newScreen.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.misc.RenderHelper;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.sounds.SimpleSoundInstanceHelper;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec2;

import org.jetbrains.annotations.NotNull;

public class CreditsScreen extends Screen {
    private final ResourceLocation BLACK = ResourceLocation.parse("find_me:textures/screens/black.png");
    private final ResourceLocation TITLE = ResourceLocation.parse("find_me:textures/misc/mod_info/credits/find_me_title.png");

    private final Screen lastScreen;
    /**
     * Scroll offset that starts at -10 and rises 0.2 per step, so the text holds still for 50
     * steps (one second) while the music fades in.
     */
    private float scrolling;
    private long startingTime;
    /**
     * Advances 0.35 per step and wraps to 0 once it reaches 5, so after rounding it picks one of
     * the six rows of the title sheet.
     */
    private float titleFrame;
    private final SimpleSoundInstance music;
    /**
     * Alpha of the background fading in; oldAlpha is the alpha of the previous background while it
     * fades out.
     */
    private float currentAlpha;
    private float oldAlpha;
    /**
     * Counted in 20 ms steps; once it passes 200, a little over four seconds, the next background
     * begins.
     */
    private int bgTimer;
    /**
     * Key into Backgrounds; once it passes the last key, renderBG hands over to goingToDisappear.
     */
    private int currentBackground;

    private final Map<Integer, ResourceLocation> Backgrounds;
    private final Map<Integer, String> sections;
    private final Map<String, Integer> sectionsLines;
    /**
     * Read in the constructor, before m_7856_ writes seenCredit, so a first viewing gets no back
     * button.
     */
    private final boolean seenCredits;
    /**
     * Makes sure the volumes are captured only once, so a second m_7856_ call never records the
     * muted levels as the originals.
     */
    private boolean volumesSaved;
    private double savedAmbientVolume;
    private double savedMusicVolume;
    private double savedPlayersVolume;

    public CreditsScreen(Component title, Screen lastScreen) {
        super(Component.m_237115_("extras.button.credits"));
        this.lastScreen = lastScreen;
        this.scrolling = -10;
        this.startingTime = System.nanoTime();
        this.titleFrame = 0;
        this.music = SimpleSoundInstanceHelper.forLoopingSound(FindMeSounds.A_TALE_OF_ANOMALOUS.get(), SoundSource.PLAYERS);
        this.oldAlpha = 0;
        this.bgTimer = 0;
        this.currentBackground = 0;
        this.Backgrounds = new HashMap<>();
        this.sections = new HashMap<>();
        this.sectionsLines = new HashMap<>();
        this.currentAlpha = 0;
        this.seenCredits = ModProgressionFile.checkModProgressionBoolean("seenCredit");
        register();
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) return;

        // These three sources are set near zero. PLAYERS, which carries the credits music, is then
        // raised by the fade in the render method. The previous volumes are kept and put back when
        // the screen is closed.
        if (!this.volumesSaved) {
            this.savedAmbientVolume = this.f_96541_.f_91066_.m_246669_(SoundSource.AMBIENT).m_231551_();
            this.savedMusicVolume = this.f_96541_.f_91066_.m_246669_(SoundSource.MUSIC).m_231551_();
            this.savedPlayersVolume = this.f_96541_.f_91066_.m_246669_(SoundSource.PLAYERS).m_231551_();
            this.volumesSaved = true;
        }
        this.f_96541_.f_91066_.m_246669_(SoundSource.AMBIENT).m_231514_(0.00000001);
        this.f_96541_.f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.00000001);
        this.f_96541_.f_91066_.m_246669_(SoundSource.PLAYERS).m_231514_(0.00000001);

        // Both menu shaders stay off while the credits show; m_7861_ decides which ones to turn
        // back on.
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);

        if (this.seenCredits) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), (backButton) -> {
                if (this.f_96541_ != null) this.f_96541_.m_91152_(this.lastScreen);
            }).m_252987_(this.f_96543_ - 60, this.f_96544_ - 30, 50, 20).m_253136_());
        }
        if (!ModProgressionFile.checkModProgressionBoolean("seenCredit")) ModProgressionFile.setModProgressionBoolean("seenCredit", true);
        if (!Minecraft.m_91087_().m_91106_().m_120403_(this.music)) Minecraft.m_91087_().m_91106_().m_120367_(this.music);
    }

    /**
     * Sections are drawn in key order 0 to 2, and each line count sets how many
     * credits.<section>.line_N keys are read, starting at line_1; backgrounds are shown in key
     * order, starting with plain black.
     */
    private void register() {
        sections.put(0, "team");
        sections.put(1, "contributor");
        sections.put(2, "special");

        sectionsLines.put("team", 4);
        sectionsLines.put("contributor", 7);
        sectionsLines.put("special", 2);

        String bgPath = "find_me:textures/misc/mod_info/credits/";
        Backgrounds.put(0, BLACK);
        Backgrounds.put(1, ResourceLocation.parse(bgPath + "bg_test_1.png"));
        Backgrounds.put(2, ResourceLocation.parse(bgPath + "bg_1.png"));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // 20000000 ns is 20 ms, so a step runs at most 50 times a second, and a slow frame still
        // advances only one step; during the first second PLAYERS gets (scrolling + 10.01) / 10,
        // which is 0.001 at the start and 0.501 at scrolling -5.
        if (System.nanoTime() - this.startingTime >= 20000000) {
            this.startingTime = System.nanoTime();
            this.scrolling += 0.2F;

            if (this.titleFrame >= 5) {
                this.titleFrame = 0;
            } else this.titleFrame += 0.35F;
            // fade the music in while the credits start scrolling
            if (this.scrolling < 0) Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.PLAYERS).m_231514_((this.scrolling + 10.01) / 10);
            else if (Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.PLAYERS).m_231551_() != 1) Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.PLAYERS).m_231514_(1.0);
            this.bgTimer += 1;
        }

        int y = Math.round(this.scrolling);

        // A negative scroll is held at 0, so nothing moves while the music fades in.
        if (y < 0) y = 0;

        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        guiGraphics.m_280163_(BLACK, 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);

        renderBG(guiGraphics);

        Random random = new Random();
        // The 200x65 title jitters sideways by -2 to 1 each frame (the bound of nextInt is
        // exclusive) and is drawn from a 720x1452 sheet with one column and six rows; the row is
        // the rounded titleFrame.
        RenderHelper.renderSpriteSheet(guiGraphics, TITLE, this.f_96543_ / 2 - 200/2 + random.nextInt(-2, 2), 20 - y, 200, 65, 720, 1452, new Vec2(1, 6), new Vec2(0, Math.round(this.titleFrame)));

        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        // Each section takes one header row plus its lines, 20 units apart from 105; team fills
        // rows 0 to 4, so the contributor header sits at 105 + 20 * 5 = 205 minus the scroll.
        int totalLines = 0;
        for (int i = 0; i < this.sections.size(); i++) {
            for (int l = 0; l < this.sectionsLines.get(this.sections.get(i)) + 1; l++) {
                final int newY = 105 + 20 * totalLines - y;

                if (l == 0) guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("----------- " + Component.m_237115_("credits." + this.sections.get(i) + ".title").getString() + " -----------"), this.f_96543_ / 2, newY, 0xFFFFFF);
                else guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("credits." + this.sections.get(i) + ".line_" + l), this.f_96543_ / 2, newY, 0xFFFFFF);
                totalLines += 1;
            }
        }
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
    }

    private void renderBG(GuiGraphics guiGraphics) {
        // With three backgrounds, currentBackground 3 ends the run, and only the last image fades
        // out over black.
        if (this.Backgrounds.size() - 1 < this.currentBackground) {
            goingToDisappear(guiGraphics);
            guiGraphics.m_280246_(1, 1, 1, 1);
            return;
        }

        // First half of the crossfade: the previous background loses 0.01 alpha per frame (not per
        // step) while currentAlpha stays 0, and the new one starts only once oldAlpha is no longer
        // positive.
        if (this.oldAlpha > 0 && this.currentAlpha == 0f) {
            guiGraphics.m_280246_(this.oldAlpha, this.oldAlpha, this.oldAlpha, this.oldAlpha);
            guiGraphics.m_280163_(this.Backgrounds.get(this.currentBackground - 1), 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/sharp.json"))).m_110023_(Util.m_137550_() / 100000f);
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/window.json"))).m_110023_(Util.m_137550_() / 100000f);
            this.oldAlpha -= 0.01f;
        } else {
            // Once currentAlpha reaches 1, the next frame lowers it by 0.01 and the one after
            // raises it again, so it stays within 0.01 of full until the switch.
            if (this.oldAlpha <= 0f && this.currentAlpha < 1f) {
                this.currentAlpha += 0.01f;
            } else if (this.currentAlpha > 0f) {
                this.currentAlpha -= 0.01f;
            } else if (this.currentAlpha < 0f) {
                this.currentAlpha = 0f;
            }
            guiGraphics.m_280246_(this.currentAlpha, this.currentAlpha, this.currentAlpha, this.currentAlpha);
            guiGraphics.m_280163_(this.Backgrounds.get(this.currentBackground), 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        }

        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/wavy.json"))).m_110023_(Util.m_137550_() / 100000f);
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/hell.json"))).m_110023_(Util.m_137550_() / 100000f);
        Minecraft.m_91087_().m_91385_().m_83947_(true);

        // Switching sets oldAlpha to 1 and currentAlpha to 0, which starts the crossfade from the
        // image that was just shown.
        if (this.bgTimer > 200) {
            this.bgTimer = 0;
            this.currentBackground += 1;
            this.oldAlpha = 1;
            this.currentAlpha = 0;
        }

        guiGraphics.m_280246_(1, 1, 1, 1);
    }

    /**
     * Draws black, then the last background with its fourth colour component at oldAlpha, which
     * falls 0.01 per frame; once it is no longer positive, only black remains behind the text.
     */
    private void goingToDisappear(GuiGraphics guiGraphics) {
        guiGraphics.m_280163_(BLACK, 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        if (this.oldAlpha > 0) {
            guiGraphics.m_280246_(1f, 1f, 1f, this.oldAlpha);
            guiGraphics.m_280163_(this.Backgrounds.get(this.currentBackground - 1), 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
            this.oldAlpha -= 0.01f;
        }
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/sharp.json"))).m_110023_(Util.m_137550_() / 100000f);
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/window.json"))).m_110023_(Util.m_137550_() / 100000f);
        Minecraft.m_91087_().m_91385_().m_83947_(true);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Stops the loop and puts back the three saved levels; clearing volumesSaved lets a later
        // m_7856_ capture fresh ones.
        Minecraft.m_91087_().m_91106_().m_120399_(this.music);
        if (this.volumesSaved) {
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.AMBIENT).m_231514_(this.savedAmbientVolume);
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(this.savedMusicVolume);
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.PLAYERS).m_231514_(this.savedPlayersVolume);
            this.volumesSaved = false;
        }
        // A non-null newScreen that is not a title screen gets MUSIC at 0.25 and the menu shader
        // back on; a title screen or null goes to the other branch.
        if (!(ClientSideHandler.newScreen instanceof TitleScreen) && ClientSideHandler.newScreen != null)  {
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.25);
            if (ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && !ClientSideHandler.is3AM) Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(true);
        } else {
            ClientSideHandler.musicSwitch = 2;
            // Precedence groups this as (menuProgression 0 with CUSTOM_BG 0, or CUSTOM_BG 1), and
            // then requires that is3AM is false.
            if ((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0 || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
        }
    }
}
