/*
 * Gallery index screen: it draws the same dimmed sky and optional static shader as the page screen
 * and offers buttons that open page 1 or page 2 as a GalleryPageScreen. The scroll-hint flag it
 * receives is forwarded to each page, and pages return it through their own back button, so the
 * flag moves between the two screens. Back always opens a new ModInfoScreen with a null parent.
 * When the screen being switched to is the title screen or none, music and menu shaders are reset.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GalleryScreen extends Screen {
    private final Screen lastScreen;
    /**
     * Forwarded to each page screen it opens, so whether the scroll hint is shown survives moving
     * between pages.
     */
    private boolean show_scroll_down = true;

    public GalleryScreen(Screen lastScreen, boolean scrolled_down) {
        super(Component.m_237115_("gallery.screen.title"));

        this.lastScreen = lastScreen;

        this.show_scroll_down = scrolled_down;
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) {
            return;
        }

        // The two page buttons are stacked 30 pixels apart in a 100-pixel column centred
        // horizontally.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gallery.screen.page_1"), (pageOneButton) -> {
                    if (this.f_96541_ != null) {
                        this.f_96541_.m_91152_(new GalleryPageScreen(this, 1, show_scroll_down));
                    }
                })
                .m_252987_(this.f_96543_ / 2 - 50, 30, 100, 20)
                .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gallery.screen.page_2"), (pageTwoButton) -> {
                    if (this.f_96541_ != null) {
                        this.f_96541_.m_91152_(new GalleryPageScreen(this, 2, show_scroll_down));
                    }
                })
                .m_252987_(this.f_96543_ / 2 - 50, 60, 100, 20)
                .m_253136_());


        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), (backButton) -> {
                    if (this.f_96541_ != null) {
                        this.f_96541_.m_91152_(new ModInfoScreen(null));
                    }
                })
                .m_252987_(this.f_96543_ - 60, this.f_96544_ - 30, 50, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280246_(0.35F, 0.35F, 0.35F, 1.0f);
        guiGraphics.m_280411_(ResourceLocation.parse("find_me:textures/misc/rendering/glitch_sky.png"), 0, 0, this.f_96543_, this.f_96544_, 0.0F, 0.0F, 16, 128, 16, 128);

        if (this.f_96541_ != null && ClientConfig.FLASHING_LIGHTS.get()) {
            float time = Util.m_137550_() / 100000.0F;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/gallery_static.json"))).m_110023_(time);
            this.f_96541_.m_91385_().m_83947_(true);
        }
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0f);

        // Unlike the page screen, the title here is fixed at y 10 and does not scroll.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 16777215);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // ClientSideHandler.newScreen names the screen being switched to, so the resets apply only
        // when leaving toward the title screen or to no screen.
        if (ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            // Example: with menuProgression 0, CUSTOM_BG 0 and not 3 AM, the menu static shader is
            // switched off and the progression-one shader on; with CUSTOM_BG 2 neither shader is
            // touched. Either lookup throws if ShaderManager returns null for the path.
            if (ModProgressionFile.checkModProgressionInteger("menuProgression") != 1 && ClientConfig.CUSTOM_BG.get() != 2) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            }

            if (((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
        }
    }
}
