/*
 * Shows one page of a gallery over a dimmed, optionally shader-animated background: page 1 draws
 * an animated sprite sheet with caption lines, page 2 draws caption lines only, and page 0 waits
 * for a click on a small central area that switches to page 1. Each render pass advances a shared
 * two-slot frame array on a 20 ms clock, while clicks on the page 1 sprite toggle which of two
 * sheets is drawn. A scroll offset shifts the page content and the scroll handler keeps it from
 * settling above zero. The scroll-hint flag comes in through the constructor and goes back out
 * through the back button.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.misc.RenderHelper;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.Vec2;

import org.jetbrains.annotations.NotNull;

public class GalleryPageScreen extends Screen {
    private final Screen lastScreen;
    /**
     * Vertical offset added to the y of the page content; it grows more negative as the user
     * scrolls down.
     */
    private float scrolling;

    /**
     * Timestamp in nanoseconds of the last frame advance, compared against the clock at the end of
     * each render pass.
     */
    private long startingTime;
    /**
     * Slot 0 is the animation frame inside the current sheet and slot 1 selects the sheet, keyed
     * into both maps below.
     */
    private int[] eyerus_frame;
    /**
     * When true, a scroll-down hint is drawn in the bottom-left corner; any scroll clears it.
     */
    private boolean show_scroll_down = true;
    private Map<Integer, String> eyerus_sprites = new HashMap<>();
    /**
     * Pixel size of each sheet, passed to RenderHelper.renderSpriteSheet alongside the 200 by 200
     * draw size so the sheet can be cut into frames.
     */
    private Map<Integer, Vec2> eyerus_sprites_dimensions = new HashMap<>();

    /**
     * 0, 1 or 2; only 1 and 2 draw page content, and 0 is the only value that reacts to the
     * central click area.
     */
    private int page;

    public GalleryPageScreen(Screen lastScreen, int page, boolean has_scrolled) {
        super(Component.m_237115_("gallery.screen.title"));

        this.lastScreen = lastScreen;

        this.scrolling = 0.0F;

        this.startingTime = System.nanoTime();

        this.eyerus_frame = new int[] {0, 0};
        this.eyerus_sprites.put(0, "find_me:textures/misc/gallery/the_eyerus_standing.png");
        this.eyerus_sprites.put(1, "find_me:textures/misc/gallery/the_eyerus_standing_walk.png");

        this.eyerus_sprites_dimensions.put(0, new Vec2(242, 2736));
        this.eyerus_sprites_dimensions.put(1, new Vec2(262, 2768));

        this.page = page;
        // The incoming flag is stored as-is, so a hint cleared on an earlier page stays hidden
        // here.
        show_scroll_down = has_scrolled;
    }


    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) {
            return;
        }

        // Back opens a fresh GalleryScreen and hands it the current hint flag, so a scroll on this
        // page also hides the hint on gallery pages opened afterwards.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), (backButton) -> {
                    if (this.f_96541_ != null) {
                        this.f_96541_.m_91152_(new GalleryScreen(this, show_scroll_down));
                    }
                })
                .m_252987_(this.f_96543_ - 60, this.f_96544_ - 30, 50, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The 0.35 color dims the tiled sky texture; the color is reset to white at the end of
        // this block so later drawing is not dimmed.
        guiGraphics.m_280246_(0.35F, 0.35F, 0.35F, 1.0f);
        guiGraphics.m_280411_(ResourceLocation.parse("find_me:textures/misc/rendering/glitch_sky.png"), 0, 0, this.f_96543_, this.f_96544_, 0.0F, 0.0F, 16, 128, 16, 128);

        if (this.f_96541_ != null && ClientConfig.FLASHING_LIGHTS.get()) {
            // The shader time is derived from Util.m_137550_() divided by 100000 and fed to the
            // static shader on every frame while flashing lights are enabled.
            float time = Util.m_137550_() / 100000.0F;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/gallery_static.json"))).m_110023_(time);
            this.f_96541_.m_91385_().m_83947_(true);
        }
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0f);

        if (page == 1) {
            renderPage1(guiGraphics);
        }

        if (page == 2) {
            renderPage2(guiGraphics);
        }


        // The title is keyed by page number and moves with the scroll offset, so it scrolls away
        // with the content.
        guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gallery.screen.page_" + page), this.f_96543_ / 2, (int) (10.0F + scrolling), 16777215);

        if (show_scroll_down && page != 0) {
            guiGraphics.m_280411_(ResourceLocation.parse("find_me:textures/misc/gallery/scroll_down.png"), 2, this.f_96544_ - 37, 25, 35, 0.0F, 0.0F, 16, 128, 16, 128);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // advance the sprite animation every 20 ms
        if (System.nanoTime() - this.startingTime >= 20000000) {
            this.startingTime = System.nanoTime();
            frameTick();
        }
    }

    private void renderPage1(GuiGraphics guiGraphics) {

        // The white variant of the current sheet is drawn one pixel up and left first, then the
        // normal sheet is drawn over it at the real position, using slot 0 as the frame and slot 1
        // as the sheet.
        RenderHelper.renderSpriteSheet(guiGraphics, ResourceLocation.parse(eyerus_sprites.get(eyerus_frame[1]).replace(".png", "_white.png")), (this.f_96543_ / 2) / 2 - 100 - 1, (int) (50.0F + scrolling) - 1, 200, 200, eyerus_sprites_dimensions.get(eyerus_frame[1]).f_82470_,  eyerus_sprites_dimensions.get(eyerus_frame[1]).f_82471_, new Vec2(1.0F, 8.0F), new Vec2(0.0F, eyerus_frame[0]));
        RenderHelper.renderSpriteSheet(guiGraphics, ResourceLocation.parse(eyerus_sprites.get(eyerus_frame[1])), (this.f_96543_ / 2) / 2 - 100, (int) (50.0F + scrolling), 200, 200, eyerus_sprites_dimensions.get(eyerus_frame[1]).f_82470_, eyerus_sprites_dimensions.get(eyerus_frame[1]).f_82471_, new Vec2(1.0F, 8.0F), new Vec2(0.0F, eyerus_frame[0]));

        // Three caption lines are stacked one font line apart in the right half, starting at 90
        // plus the scroll offset.
        for (int es = 0; es < 3; es++) {
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gallery.screen.the_eyerus_standing_" + es), (this.f_96543_ / 2) / 2 * 3, (int) (90.0F + scrolling) + this.f_96547_.f_92710_ * es, 16777215);
        }

        // The click hint sits over the sprite column, one font line plus 52 pixels above y 90 plus
        // the offset.
        guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gallery.screen.clickable"), (this.f_96543_ / 2) / 2, (int) (90.0F + scrolling) - Minecraft.m_91087_().f_91062_.f_92710_ - 52, 16777215);
    }

    private void renderPage2(GuiGraphics guiGraphics) {
        for (int index = 0; index < 5; index++) {
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gallery.screen.anomaly_7_" + index), (this.f_96543_ / 2) / 2 * 3, (int) (90.0F + scrolling) + this.f_96547_.f_92710_ * index, 16777215);
        }
    }

    private void frameTick() {
        // Frame values run 0 through 9: at 8 it increments to 9, and only at 9 does it wrap to 0,
        // giving a ten-tick cycle.
        if (this.eyerus_frame[0] > 8) {
            this.eyerus_frame[0] = 0;
        } else {
            this.eyerus_frame[0]++;
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        show_scroll_down = false;
        // A positive offset is clamped back to zero without applying this scroll's delta. Example:
        // at 0 a delta of -1 gives -20, a delta of +1 then gives 0, and a further +1 at 0 is
        // ignored; from -10 a +1 gives +10, which the next scroll resets.
        if (scrolling > 0.0F) {
            scrolling = 0.0F;
        } else if ((delta > 0.0F && scrolling != 0.0F) || delta < 0.0F) {
            scrolling = scrolling + ((float) delta * 20.0F);
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        if (ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            if (ModProgressionFile.checkModProgressionInteger("menuProgression") != 1 && ClientConfig.CUSTOM_BG.get() != 2) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            }

            if (((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (page == 1) {
            // Hit box matches the drawn sprite: 200 by 200 starting at width/4 - 100 and 50 plus
            // the offset. For width 427 the x range is 6.5 to 206.5, since width/2 is
            // integer-divided before the double division.
            if (mouseX >= ((this.f_96543_ / 2) / 2D - 100D) && mouseX <= ((this.f_96543_ / 2) / 2D - 100D) + 200D && mouseY >= ((int) (50.0F + scrolling)) && mouseY <= ((int) (50.0F + scrolling)) + 200) {
                // With max 2 the sheet index flips between 0 and 1, switching both the texture and
                // its dimensions on the next render.
                this.eyerus_frame = swapImage(this.eyerus_frame, 2);
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            }
        } else if (page == 0) {
            // Page 0 responds to a 32 by 32 area centred horizontally between y 57 and 89;
            // switching also clears the scroll offset so page 1 starts at the top.
            if (mouseX >= (this.f_96543_ / 2) - 16D && mouseX <= (this.f_96543_ / 2) + 16D && mouseY >= 57D && mouseY <= 89D) {
                page = 1;
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                this.scrolling = 0.0F;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);

    }

    // cycles the sprite index (list[1]) through 0 .. max - 1
    private int[] swapImage(int[] list, int max) {
        // Mutates the passed array in place and returns the same array. Example with max 2: 0
        // becomes 1, and 1 becomes 0 because 1 + 1 equals max.
        if (list[1] + 1 == max) {
            list[1] = 0;
        } else {
            list[1]++;
        }
        return list;
    }

}
