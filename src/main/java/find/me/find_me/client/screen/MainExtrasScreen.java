/*
 * Extras menu with a credits button and a back button that returns to the screen it was opened
 * from. Rendering stretches a fixed background texture over the current screen, animates the menu
 * static shader when flashing lights are enabled, and draws the title. When the screen being
 * switched to is the title screen or none, the music switch is set and the progression-one shader
 * may be enabled, without the background config checks used by the gallery screens.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class MainExtrasScreen extends Screen {
    private final Screen lastScreen;
    private static final Component CREDITS = Component.m_237115_("extras.button.credits");
    private static final ResourceLocation SHADER_BACKGROUND = ResourceLocation.parse("find_me:textures/misc/mod_info/config/no_shader_bg.png");

    public MainExtrasScreen(Screen lastScreen) {
        super(Component.m_237115_("modInfo.button.extras"));

        this.lastScreen = lastScreen;
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) {
            return;
        }


        // Buttons are placed relative to a quarter of the screen height; with height 240, credits
        // sits at y 108 and back at 108 + 94 = 202.
        int height = this.f_96544_ / 4 + 48;
        // The credits screen receives this screen as its parent, so returning from it lands back
        // here.
        this.m_142416_(Button.m_253074_(CREDITS, (creditButton) -> this.f_96541_.m_91152_(new CreditsScreen(CREDITS, this))).m_252987_(this.f_96543_ / 2 - 100, height, 200, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), (backButton) -> {
                    this.f_96541_.m_91152_(this.lastScreen);
                })
                .m_252987_(this.f_96543_ / 2 - 100, height + 82 + 12, 200, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is sized from the client's current screen rather than from this screen's
        // own fields, and skipped when there is no current screen.
        if (Minecraft.m_91087_().f_91080_ != null) {
            guiGraphics.m_280163_(SHADER_BACKGROUND, 0, 0, 0.0F, 0.0F, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_);
        }

        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0f);

        // Uses the menu static shader rather than the gallery one, with the same time scaling.
        if (ClientConfig.FLASHING_LIGHTS.get()) {
            float time = Util.m_137550_() / 100000.0F;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).m_110023_(time);
            Minecraft.m_91087_().m_91385_().m_83947_(true);
        }

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 16777215);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }


    @Override
    public void m_7861_() {
        super.m_7861_();
        if (ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            // Only menuProgression and the 3 AM flag decide this; CUSTOM_BG is not consulted and
            // the static shader is never switched off here.
            if (ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
        }
    }
}
