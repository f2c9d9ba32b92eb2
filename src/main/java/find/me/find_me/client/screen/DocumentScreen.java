/*
 * Shows a translated multi-line message over a half-transparent black overlay, optionally on a
 * paper texture that slides up into place. message is a key prefix: line n uses key message + n,
 * for n from 0 to lines - 1. When paper is shown, animationUp starts at 200 and shrinks on every
 * render call, shifting both the paper and the text down until it reaches zero.
 */
package find.me.find_me.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class DocumentScreen extends Screen {

    private final Screen lastScreen;
    private final String message;
    private final boolean noPaper;
    private final int lines;

    private final ResourceLocation PAPER = ResourceLocation.parse("find_me:textures/misc/unlocks/unlock_paper.png");
    private final ResourceLocation BLACK = ResourceLocation.parse("find_me:textures/screens/black.png");
    /**
     * Vertical offset added to the paper and text positions; it stays 0 when noPaper is true.
     */
    private float animationUp;

    public DocumentScreen(Screen lastScreen, String message, boolean noPaper, int lines) {
        super(Component.m_237115_("document.screen.title"));
        this.lastScreen = lastScreen;
        this.message = message;
        this.noPaper = noPaper;
        this.lines = lines;

        if (!noPaper) {
            animationUp = 200;
        }
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) {
            return;
        }
    }

    @Override
    public void m_88315_(@NotNull final GuiGraphics guiGraphics, final int pMouseX, final int pMouseY, final float pPartialTick) {
        // Divides by 1.1 on each render call, so 200 drops below 0.05 after 88 calls and is then
        // snapped to exactly 0. The animation speed therefore depends on frame rate.
        if (animationUp >= 0.05f) {
            animationUp /= 1.1f;
        } else if (animationUp != 0) {
            animationUp = 0;
        }
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 0.5F);
        // Black overlay drawn at alpha 0.5 across the whole area, then the colour is reset to
        // opaque.
        guiGraphics.m_280411_(BLACK, 0, 0, this.f_96543_, this.f_96544_, 0, 0, 16, 128, 16, 128);
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);


        if (!noPaper) {
            guiGraphics.m_280411_(PAPER, (int) ((this.f_96543_ / 5) - 40), (int) ((this.f_96544_ / 5f) - 20 + animationUp), (int) ((this.f_96543_ / 5) * 4), (int) ((this.f_96544_ / 5) * 4), 0, 0, 16, 128, 16, 128);
        }

        for (int i = -1; i < lines - 1; i++) {
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_(message + (i + 1)), this.f_96543_ / 2, (int) ((this.f_96544_ / 2f) - ((Minecraft.m_91087_().f_91062_.f_92710_ / 2f) + (Minecraft.m_91087_().f_91062_.f_92710_ * i) * 2) + animationUp), 16777215);
        }

        guiGraphics.m_280653_(this.f_96547_, f_96539_, this.f_96543_ / 2, 15, 16777215);

        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }
}
