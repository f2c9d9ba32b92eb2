/*
 * Shows four feature buttons in a two-column grid plus a back button, and each button switches the
 * client to its own screen. Feature buttons are disabled according to the player's saved
 * progression flags. Building the screen turns the menu_progression_one shader off. The back
 * button, and closing toward a TitleScreen or no screen, turn it on again under a shared
 * progression and CUSTOM_BG test unless ClientSideHandler.is3AM is set, and both set musicSwitch
 * to 2. Each frame tiles the terminal background, posts a Forge event, optionally drives the
 * static shader and draws the title.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class ModInfoScreen extends Screen {
    private final Screen lastScreen;

    /**
     * The labels are shared constants because removeButton matches buttons by reference, so only
     * buttons built from these exact objects can be disabled.
     */
    private static final Component CONFIG = Component.m_237115_("config.button.main");
    private static final Component GALLERY = Component.m_237115_("modInfo.button.gallery");
    private static final Component CUSTOMIZATION = Component.m_237115_("modInfo.button.customization");
    private static final Component EXTRAS = Component.m_237115_("modInfo.button.extras");
    private final ResourceLocation BACKGROUND_1 = ResourceLocation.parse("find_me:textures/misc/mod_info/terminal_bg.png");

    public ModInfoScreen(Screen lastScreen) {
        super(Component.m_237115_("modInfo.screen.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void m_7856_() {
        if (f_96541_ == null) {
            return;
        }
        // Keeps the progression shader off while this screen is open; Objects.requireNonNull
        // throws if no shader is registered under that path.
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
        // Row anchor example: on a 400 by 240 screen, i is 108, so the grid rows sit at y 78 and
        // 138 and the back button sits at 202. The two columns start at x 0 and 200, centring
        // 200-wide buttons on the quarter and three-quarter marks.
        int i = this.f_96544_ / 4 + 48;
        this.m_142416_(Button.m_253074_(CONFIG, (configButton) -> {
            this.f_96541_.m_91152_(new find.me.find_me.client.screen.config.MainConfigScreen(this));
        }).m_252987_(this.f_96543_ / 2 / 2 - 100, i - 30, 200, 20).m_253136_());

        this.m_142416_(Button.m_253074_(GALLERY, (galleryButton) -> {
            this.f_96541_.m_91152_(new GalleryScreen(this, true));
        }).m_252987_(this.f_96543_ / 2 / 2 + this.f_96543_ / 2 - 100, i - 30, 200, 20).m_253136_());

        this.m_142416_(Button.m_253074_(CUSTOMIZATION, (customizationButton) -> {
            this.f_96541_.m_91152_(new CustomizationScreen(this));
        }).m_252987_(this.f_96543_ / 2 / 2 - 100, i + 30, 200, 20).m_253136_());

        this.m_142416_(Button.m_253074_(EXTRAS, (extrasButton) -> {
            this.f_96541_.m_91152_(new MainExtrasScreen(this));
        }).m_252987_(this.f_96543_ / 2 / 2 + this.f_96543_ / 2 - 100, i + 30, 200, 20).m_253136_());

        // The back button is built from a fresh component, so removeButton never matches it and it
        // stays enabled.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), (backButton) -> {
            ClientSideHandler.musicSwitch = 2;
            this.f_96541_.m_91152_(this.lastScreen);
            // Re-enables the shader on either of two conditions: progression stage 0 with
            // CUSTOM_BG 0, or CUSTOM_BG set to 1. The close handler uses the same test.
            if ((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ((Integer) ClientConfig.CUSTOM_BG.get()) == 0) || ((Integer) ClientConfig.CUSTOM_BG.get()) == 1) {
                if (!ClientSideHandler.is3AM) {
                    Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
                }
            }
        }).m_252987_(this.f_96543_ / 2 - 100, i + 48 + 46, 200, 20).m_253136_());

        // Deactivate buttons whose features are not unlocked yet by the player's progression
        for (Renderable renderable : this.f_169369_) {
            if (renderable instanceof Button nbutton) {

                // Each flag is the first character of a progression string parsed as a digit, so a
                // non-digit character makes Integer.parseInt throw.
                int Sleep = Integer.parseInt(String.valueOf(ModProgressionFile.checkModProgressionString("supervisedComplete").charAt(0)));
                int Unsleep = Integer.parseInt(String.valueOf(ModProgressionFile.checkModProgressionString("controlledComplete").charAt(0)));
                int Ublack = Integer.parseInt(String.valueOf(ModProgressionFile.checkModProgressionString("unrestrainedComplete").charAt(0)));
                int completion = Sleep + Unsleep + Ublack;

                // Below stage 2, gallery, customization and extras are all disabled, and config
                // always stays enabled. From stage 2, a zero sum or an unrestrainedComplete flag
                // of '0' disables gallery and extras. Otherwise extras alone stays disabled until
                // deathcoreComplete is not '0'. Example: flags 1, 0, 0 give sum 1, but
                // unrestrained is '0', so gallery and extras stay disabled.
                if (ModProgressionFile.checkModProgressionInteger("menuProgression") < 2) {
                    removeButton(nbutton, new ArrayList<>(List.of(GALLERY, CUSTOMIZATION, EXTRAS)));
                } else {
                    if (completion == 0) {
                        removeButton(nbutton, new ArrayList<>(List.of(GALLERY, EXTRAS)));
                    } else if (ModProgressionFile.checkModProgressionString("unrestrainedComplete").charAt(0) != '0') {
                        if (ModProgressionFile.checkModProgressionString("deathcoreComplete").charAt(0) == '0') {
                            removeButton(nbutton, new ArrayList<>(List.of(EXTRAS)));
                        }
                    } else {
                        removeButton(nbutton, new ArrayList<>(List.of(GALLERY, EXTRAS)));
                    }
                }
            }
        }
    }

    /**
     * Clears f_93623_ on the first identity match and leaves unmatched buttons unchanged; the
     * return value is the same button.
     */
    private Button removeButton(Button button, List<Component> message) {
        for (Component component : message) {
            if (button.m_6035_() == component) {
                button.f_93623_ = false;
                break;
            }
        }
        return button;
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is sized to the client's current screen, not to this one, and uses 32 by
        // 32 texture dimensions.
        if (Minecraft.m_91087_().f_91080_ != null) {
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            guiGraphics.m_280398_(this.BACKGROUND_1, 0, 0, 0, 0.0F, 0.0F, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, 32, 32);
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

            MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(Minecraft.m_91087_().f_91080_, guiGraphics));
        }

        if (f_96541_ != null) {
            if ((boolean) ClientConfig.FLASHING_LIGHTS.get()) {
                // This is the shader's time input; a clock reading of 250000 gives 2.5.
                float pGameTime = (float) Util.m_137550_() / 100000;

                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).m_110023_(pGameTime);
                f_96541_.m_91385_().m_83947_(true);
            }
        }
        // The title is centred at half width, 15 pixels down, in white (0xFFFFFF).
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 16777215);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();

        Screen currentScreen = ClientSideHandler.newScreen;
        if (currentScreen instanceof TitleScreen || currentScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            // The static shader stays on when progression is 1 or CUSTOM_BG is 2, and is turned
            // off otherwise.
            if (!(ModProgressionFile.checkModProgressionInteger("menuProgression") == 1 || ((Integer) ClientConfig.CUSTOM_BG.get()) == 2)) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            }

            if ((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ((Integer) ClientConfig.CUSTOM_BG.get()) == 0) || ((Integer) ClientConfig.CUSTOM_BG.get()) == 1) {
                if (!ClientSideHandler.is3AM) {
                    Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
                }
            }
        }
    }
}
