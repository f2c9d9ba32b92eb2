/*
 * A config screen with three buttons: one opens ServerConfigScreen and one opens
 * GameplayConfigScreen, each with this screen as parent, and a back button returns to lastScreen.
 * It draws MainConfigScreen.renderBG when its parent is a MainConfigScreen and m_280273_
 * otherwise. In m_7861_, a TitleScreen or null next screen sets musicSwitch to 2, may enable
 * menu_progression_one.json and disables menu_static.json.
 */
package find.me.find_me.client.screen.config;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CommonConfigScreen extends Screen {

    public final Screen lastScreen;

    protected CommonConfigScreen(Component title, Screen previous) {
        super(title);
        this.lastScreen = previous;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        if(this.f_96541_ == null) {
            return;
        }
        // For f_96544_ = 200, i = 98, which puts the server button at y 68, gameplay at 98 and
        // back at 192.
        int i = this.f_96544_ / 4 + 48;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), backButton -> {
            if(this.f_96541_ != null) {
                this.f_96541_.m_91152_(this.lastScreen);
            }
        }).m_252987_(this.f_96543_ / 2 - 100, 94 + i, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("config.button.server"), (button) -> {
            this.f_96541_.m_91152_(new ServerConfigScreen(Component.m_237115_("config.button.server"), this));
        }).m_252987_(this.f_96543_ / 2 - 75, i - 30, 150, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("config.button.gameplay"), (button) -> {
            this.f_96541_.m_91152_(new GameplayConfigScreen(Component.m_237115_("config.button.gameplay"), this));
        }).m_252987_(this.f_96543_ / 2 - 75, i, 150, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gui, int xMouse, int yMouse, float delta) {
        // Only a MainConfigScreen parent gets the shared background. Any other parent falls back
        // to m_280273_.
        if(this.lastScreen instanceof MainConfigScreen) {
            MainConfigScreen.renderBG(gui);
        }else {
            this.m_280273_(gui);
        }
        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 16777215);
        super.m_88315_(gui, xMouse, yMouse, delta);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        if(ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            // The same condition as ClientConfigScreen uses, but without the f_91074_ check, so
            // here the progression shader can be enabled whatever f_91074_ holds.
            if(((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
        }
    }
}
