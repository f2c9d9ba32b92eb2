/*
 * Dims the screen and slides a paper texture, a text line and a 150 by 150 image up into place
 * while animationUp falls from 200 to 0. The two-argument constructor supplies the
 * unlock.screen.text translation as the text.
 */
package find.me.find_me.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class UnlockScreen extends Screen {

    private final Screen lastScreen;
    private final Component text;
    private final ResourceLocation image;

    private final ResourceLocation PAPER = ResourceLocation.parse("find_me:textures/misc/unlocks/unlock_paper.png");
    private final ResourceLocation BLACK = ResourceLocation.parse("find_me:textures/screens/black.png");
    public float animationUp;

    public UnlockScreen(Screen lastScreen, Component title, ResourceLocation image) {
        super(Component.m_237115_("unlock.screen.title"));
        this.lastScreen = lastScreen;
        this.text = title;
        this.image = image;
        this.animationUp = 200;
    }

    public UnlockScreen(Screen lastScreen, ResourceLocation image) {
        super(Component.m_237115_("unlock.screen.title"));
        this.lastScreen = lastScreen;
        this.text = Component.m_237115_("unlock.screen.text");
        this.image = image;
        this.animationUp = 200;
    }

    @Override
    protected void m_7856_() {
        if (f_96541_ == null) {
            return;
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTicks) {
        // Slide the paper up into place, snapping to zero once close enough
        if (this.animationUp >= 0.05F) {
            // The offset shrinks by a factor of 1.1 on each render call, giving 200, 181.8, 165.3
            // and so on. After 88 calls it is below 0.05 and the next call sets it to 0, so the
            // slide speed follows the frame rate.
            this.animationUp /= 1.1F;
        } else if (this.animationUp != 0) {
            this.animationUp = 0;
        }

        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 0.5f);
        // Stretches the black texture over the whole screen at half alpha; alpha is restored to 1
        // before the paper is drawn.
        pGuiGraphics.m_280411_(BLACK, 0, 0, this.f_96543_, this.f_96544_, 0, 0, 16, 128, 16, 128);
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        // The paper covers four fifths of the width and height. The text and the image share the y
        // value height/2 - 45 plus the offset.
        pGuiGraphics.m_280411_(PAPER, (this.f_96543_ / 5) - 40, (int) ((this.f_96544_ / 5f) - 20 + animationUp), (this.f_96543_ / 5) * 4, (this.f_96544_ / 5) * 4, 0, 0, 16, 128, 16, 128);
        pGuiGraphics.m_280137_(this.f_96547_, this.text.getString(), this.f_96543_ / 2, (int) ((this.f_96544_ / 2f) - 45 + animationUp), 16777215);
        pGuiGraphics.m_280411_(image, (this.f_96543_ / 2) - 75, (int) ((this.f_96544_ / 2f) - 45 + animationUp), 150, 150, 0, 0, 16, 128, 16, 128);

        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTicks);
    }
}
