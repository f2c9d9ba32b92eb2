/*
 * The root of the config menus: one button opens ClientConfigScreen and one opens
 * CommonConfigScreen, each with this screen as parent, and a back button disables menu_static.json
 * and returns to lastScreen. renderBG is static and shared with the other config screens. It draws
 * rows of random letters, then an optional tinted texture and an overlay sized to f_91080_.
 * menu_static.json is enabled while the widgets are built with f_91074_ null, and disabled by the
 * back button or by m_7861_ on the way to a TitleScreen or null screen.
 */
package find.me.find_me.client.screen.config;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Objects;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class MainConfigScreen extends Screen {

    private final Screen lastScreen;

    public static final ResourceLocation BACKGROUND = ResourceLocation.parse("find_me:textures/misc/mod_info/config/data_base.png");
    private static final Component COMMON = Component.m_237115_("config.button.commons");
    private static final Component CLIENT = Component.m_237115_("config.button.client");
    private static final ResourceLocation BLACK_OVERLAY = ResourceLocation.parse("find_me:textures/misc/mod_info/config/dark_bg.png");
    private static final ResourceLocation SHADER_BACKGROUND = ResourceLocation.parse("find_me:textures/misc/mod_info/config/no_shader_bg.png");

    public MainConfigScreen(Screen previous) {
        super(Component.m_237115_("config.button.main"));
        this.lastScreen = previous;
    }

    @Override
    protected void m_7856_() {
        if(this.f_96541_ == null) {
            return;
        }
        // menu_static.json is switched on only when f_91074_ is null.
        if(Minecraft.m_91087_().f_91074_ == null) {
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(true);
        }
        // The client button sits above the common one. For f_96544_ = 160, i = 88, which puts
        // client at 58, common at 88 and back at 182.
        int i = this.f_96544_ / 4 + 48;
        this.m_142416_(Button.m_253074_(COMMON, (button) -> {
            this.f_96541_.m_91152_(new CommonConfigScreen(COMMON, this));
        }).m_252987_(this.f_96543_ / 2 - 100, i, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(CLIENT, (button) -> {
            this.f_96541_.m_91152_(new ClientConfigScreen(CLIENT, this));
        }).m_252987_(this.f_96543_ / 2 - 100, i - 30, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), onPress -> {
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            this.f_96541_.m_91152_(this.lastScreen);
        }).m_252987_(this.f_96543_ / 2 - 100, 94 + i, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gui, int xMouse, int yMouse, float delta) {
        renderBG(gui);
        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 16777215);
        super.m_88315_(gui, xMouse, yMouse, delta);
    }

    private static String getRandomCharacter(Random random) {
        // nextInt(26) yields 0 to 25, which is added to 'a' to give 'a' through 'z'. For example,
        // 3 gives 'd'.
        return "" + (char)(random.nextInt(26) + 'a');
    }

    public static void renderBG(GuiGraphics gui) {
        // A new Random on each call regenerates every letter and the tint every time renderBG
        // runs.
        Random random = new Random();
        // The digit goes after the section sign to pick formatting code 2 with FLASHING_LIGHTS on
        // and 0 with it off.
        String getColor = "2";
        if(!ClientConfig.FLASHING_LIGHTS.get()) {
            getColor = "0";
        }
        // Thirty rows of 100 letters each, with row y at 10 * day, running from 0 to 290.
        for(int day = 0; day < 30; ++day) {
            StringBuilder builder = new StringBuilder();
            for(int motif = 0; motif < 100; ++motif) {
                builder.append(getRandomCharacter(random));
            }
            gui.m_280246_(1.0f, 1.0f, 1.0f, 0.25f);
            // The §k code makes the font draw randomly changing glyphs in place of the letters.
            gui.m_280488_(Minecraft.m_91087_().f_91062_, "§k§" + getColor + builder, 0, 10 * day, 16777215);
        }
        // Both textures are sized from f_91080_, so they are skipped when it is null. The letter
        // rows above are still drawn.
        if(Minecraft.m_91087_().f_91080_ != null) {
            // SHADER_BACKGROUND is drawn only with SHADERS off. Its grey tint is random in [0.2,
            // 0.25) on each call with FLASHING_LIGHTS, and a fixed 0.175 otherwise.
            if(!ClientConfig.SHADERS.get()) {
                if(ClientConfig.FLASHING_LIGHTS.get()) {
                    float f = random.nextFloat(0.2f, 0.25f);
                    gui.m_280246_(f, f, f, 1.0f);
                } else {
                    gui.m_280246_(0.175f, 0.175f, 0.175f, 1.0f);
                }
                gui.m_280163_(SHADER_BACKGROUND, 0, 0, 0.0f, 0.0f, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_);
                gui.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);
            }
            // After the letter loop the colour still carries 0.25 in its last component, so this
            // reset also matters when the SHADERS branch was skipped, and BLACK_OVERLAY is drawn
            // with all four components at 1.
            gui.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);
            gui.m_280163_(BLACK_OVERLAY, 0, 0, 0.0f, 0.0f, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_);
        }
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // A TitleScreen or null next screen sets musicSwitch to 2, disables menu_static.json, and
        // enables menu_progression_one.json under the same CUSTOM_BG and menuProgression condition
        // as CommonConfigScreen.
        if(ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            if(((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
        }
    }
}
