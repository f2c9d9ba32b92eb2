/*
 * Asks whether flashing lights should be enabled, saves the answer to ClientConfig.FLASHING_LIGHTS
 * and returns to lastScreen. Rendering fades the background, title, three warning lines and the
 * question in from transparent. fadeIn starts at -0.35 and rises 0.005 per frame, and fadeOut,
 * once non-zero, rises 0.01 per frame and is subtracted from fadeIn. The menu shader is switched
 * on once the combined fade is zero or more, and the screen returns to lastScreen when fadeOut
 * reaches 1.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.shaders.Shader;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class FlashingLightsScreen extends Screen {

    private final Screen lastScreen;
    public static final ResourceLocation BACKGROUND = ResourceLocation.parse("find_me:textures/misc/warning_screen/eye_block.png");
    private static final Component YES = Component.m_237115_("gui.yes");
    private static final Component NO = Component.m_237115_("gui.no");
    private static final Component QUESTION = Component.m_237115_("flashing_lights.screen.question");
    /**
     * Starting below zero keeps everything invisible for about 70 frames (0.35 / 0.005); alpha
     * then takes about 200 more frames to reach 1.
     */
    private float fadeIn = -0.35F;
    /**
     * Zero means no fade-out is running; any other value keeps growing on each frame.
     */
    private float fadeOut = 0F;

    public FlashingLightsScreen(Screen lastScreen) {
        super(Component.m_237115_("flashing_lights.screen.warning_title"));
        this.lastScreen = lastScreen;
        this.fadeIn = -0.35f;
        this.fadeOut = 0;
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) {
            return;
        }
        final int i = this.f_96544_ / 4 + 48;
        // Yes saves true and switches to lastScreen at once.
        m_142416_(Button.m_253074_(YES, (p) ->
            {
                flashingLightsSave(true);
                this.f_96541_.m_91152_(lastScreen);
            })
            .m_252987_(this.f_96543_ / 4 - 100, i + 50, 200, 20)
            .m_253136_());

        m_142416_(Button.m_253074_(NO, (p) ->
            {
                flashingLightsSave(false);
                // No saves false and starts fadeOut before switching to lastScreen.
                fadeOut = 0.01f;
                this.f_96541_.m_91152_(lastScreen);
            })
            .m_252987_(this.f_96543_ / 4 * 3 - 100, i + 50, 200, 20)
            .m_253136_());
    }

    @Override
    public void m_88315_(@NotNull final GuiGraphics guiGraphics, final int pMouseX, final int pMouseY, final float pPartialTick) {
        if (fadeIn < 1) {
            fadeIn += 0.005F;
        }

        if (fadeOut != 0F) {
            fadeOut += 0.01F;
        }
        float fade = fadeIn - fadeOut;

        final Shader wShader = ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"));
        // A negative fade is clamped to 0 and the shader is left as it is. From zero upward the
        // shader is enabled, but only if it exists and is currently off.
        if (fade < 0F) {
            fade = 0F;
        } else if (wShader != null && !wShader.getState()) {
            wShader.setState(true);
        }

        // fadeIn can overshoot 1 by one step, so it is set back to 1, which means any fade-out
        // starts from exactly 1.
        if (fade > 1F) {
            fade = 1F;
            fadeIn = 1F;
        }

        guiGraphics.m_280246_(0.15F, 0.15F, 0.15F, fade);
        guiGraphics.m_280398_(BACKGROUND, 0, 0, 0, 0.0F, 0.0F, this.f_96543_, this.f_96544_, 32, 32);
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        // Posted while the colour is opaque, then the fade alpha is applied again for the text
        // that follows.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, guiGraphics));
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, fade);

        final int i = this.f_96544_ / 4 + 48;
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, fade);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, i - 70, 16777215);

        final int j = 4;
        // Draws warning_1 to warning_3 at 50, 35 and 20 above the base line i.
        for (int k = 1; k < j; k++) {
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("flashing_lights.screen.warning_" + k), this.f_96543_ / 2, i - (50 - (15 * (k - 1))), 16777215);
        }
        guiGraphics.m_280653_(this.f_96547_, QUESTION, this.f_96543_ / 2, i + 10, 16777215);

        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);

        // Resets the colour after the widgets are drawn so that later drawing is not left partly
        // transparent.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        // Reached only after fadeOut has been running for about 100 frames (1 / 0.01).
        if (fadeOut >= 1F) {
            Minecraft.m_91087_().m_91152_(lastScreen);
        }
    }

    /**
     * Writes the option and then saves it, so the choice is kept in the stored client config and
     * not only in memory.
     */
    private void flashingLightsSave(boolean value) {
        ClientConfig.FLASHING_LIGHTS.set(value);
        ClientConfig.FLASHING_LIGHTS.save();
    }
}
