/*
 * Shows an error whose title is picked by type and whose body is the numbered translation lines
 * for reason. The constructor joins those lines into one error log entry. Initialisation mutes the
 * AMBIENT and MUSIC sound sources, disables all shaders and adds a help text button. Each frame
 * redraws the body lines, and closing the screen also calls m_91395_ on the client.
 */
package find.me.find_me.client.screen;

import find.me.find_me.Find_me;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.systems.OpenWebsite;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class ErrorScreen extends Screen {

    public static final ResourceLocation BACKGROUND = ResourceLocation.parse("find_me:textures/misc/error/error_bg.png");
    private final String reason;

    public ErrorScreen(String type, String reason) {
        super(Component.m_237115_("error.screen.title_" + type));
        this.reason = reason;
        StringBuilder string = new StringBuilder();
        // Reason lines are read until a key has no translation
        for (int i = 0; !Component.m_237115_("error.reason." + reason + "_" + i).getString().equals("error.reason." + reason + "_" + i); i++) {
            string.append(Component.m_237115_("error.reason." + reason + "_" + i).getString());
        }
        Find_me.LOGGER.error(string.toString());
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) {
            return;
        }

        this.f_96541_.m_91106_().m_120405_();
        // Both sources are set to 0.0 when the screen initialises, before any drawing takes place.
        this.f_96541_.f_91066_.m_246669_(SoundSource.AMBIENT).m_231514_(0.0D);
        this.f_96541_.f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.0D);

        ShaderManager.disableAllShaders();

        // The button is as wide as its text and centred: with f_96543_ = 400 and a text width of
        // 60, x is 200 - 30 = 170. y is 10 plus one font line height above the bottom edge.
        m_142416_(new PlainTextButton(this.f_96543_ / 2 - f_96547_.m_92895_(Component.m_237115_("error.screen.help").getString()) / 2,
            this.f_96544_ - 10 - f_96547_.f_92710_, f_96547_.m_92895_(Component.m_237115_("error.screen.help").getString()), 10,
            Component.m_237115_("error.screen.help"), button -> new OpenWebsite("https://support.example/invite"), f_96547_));
    }

    @Override
    public void m_88315_(@NotNull final GuiGraphics guiGraphics, final int pMouseX, final int pMouseY, final float pPartialTick) {
        if (this.f_96541_ == null) {
            return;
        }

        guiGraphics.m_280246_(0.15F, 0.15F, 0.15F, 1.0F);
        guiGraphics.m_280398_(BACKGROUND, 0, 0, 0, 0.0F, 0.0F, this.f_96543_, this.f_96544_, 32, 32);
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, guiGraphics));

        final int i = this.f_96544_ / 4 + 48;
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, i - 70, 16777215);

        // Uses the same translation lookup as the constructor, repeated every frame. Lines are
        // spaced by line height + 5: with a line height of 9 and f_96544_ = 240, line j sits at 58
        // + 14j.
        for (int j = 0; !Component.m_237115_("error.reason." + reason + "_" + j).getString().equals("error.reason." + reason + "_" + j); j++) {
            if (Component.m_237115_("error.reason." + reason + "_" + j).getString().equals("{directory}")) {
                // A line whose translation is exactly {directory} is replaced by the absolute path
                // of f_91069_, drawn as a plain String.
                guiGraphics.m_280137_(this.f_96547_, this.f_96541_.f_91069_.getAbsolutePath(), this.f_96543_ / 2, i - 50 + (j * (f_96547_.f_92710_ + 5)), 16777215);
            } else {
                guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("error.reason." + reason + "_" + j), this.f_96543_ / 2, i - 50 + (j * (f_96547_.f_92710_ + 5)), 16777215);
            }
        }

        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        if (this.f_96541_ != null) {
            // When f_96541_ is null, the global instance from m_91087_ is used instead.
            this.f_96541_.m_91395_();
        } else {
            Minecraft.m_91087_().m_91395_();
        }
    }
}
