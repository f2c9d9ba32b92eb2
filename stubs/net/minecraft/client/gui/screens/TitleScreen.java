// Stand-in for the host (net.minecraft.client.gui.screens), written for this project.
package net.minecraft.client.gui.screens;

import com.mojang.realmsclient.RealmsMainScreen;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.client.gui.TitleScreenModUpdateIndicator;
import net.minecraftforge.internal.BrandingControl;

/** The title screen: its buttons lead to the world list, multiplayer, online, mods, options and quit; drawing does nothing. */
public class TitleScreen extends Screen {
    public static final Component f_169438_ = Component.m_237113_("Copyright Mojang AB. Do not distribute!");
    private static final ResourceLocation PANORAMA_OVERLAY = ResourceLocation.parse("textures/gui/title/background/panorama_overlay.png");
    private SplashRenderer f_96721_;
    private final boolean f_96714_;
    private long f_96715_;
    private final LogoRenderer f_263781_ = new LogoRenderer(false);
    private final PanoramaRenderer panorama = new PanoramaRenderer();
    private final TitleScreenModUpdateIndicator modUpdateNotification = new TitleScreenModUpdateIndicator();

    public TitleScreen(boolean fading) { super(Component.m_237115_("narrator.screen.title")); f_96714_ = fading; }

    @Override
    protected void m_7856_() {
        // The game takes its splash text from the splash manager, but this stub uses a
        // SplashRenderer that draws nothing.
        if (f_96721_ == null) f_96721_ = new SplashRenderer();
        int y = f_96544_ / 4 + 48;
        m_96763_(y, 24);
        m_142416_(Button.m_253074_(Component.m_237115_("fml.menu.mods"), b -> f_96541_.m_91152_(new ModListScreen(this))).m_252987_(f_96543_ / 2 - 100, y + 48, 98, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.options"), b -> f_96541_.m_91152_(new OptionsScreen(this, f_96541_.f_91066_))).m_252987_(f_96543_ / 2 - 100, y + 84, 98, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.quit"), b -> f_96541_.m_91395_()).m_252987_(f_96543_ / 2 + 2, y + 84, 98, 20).m_253136_());
        int w = f_96547_.m_92852_(f_169438_);
        m_142416_(new PlainTextButton(f_96543_ - w - 2, f_96544_ - 10, w, 10, f_169438_, b -> {}, f_96547_));
    }

    private void m_96763_(int y, int rowHeight) {
        m_142416_(Button.m_253074_(Component.m_237115_("menu.singleplayer"), b -> f_96541_.m_91152_(new SelectWorldScreen(this))).m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
        // This goes straight to the server list, while the game first checks whether multiplayer
        // is allowed and may show its safety warning.
        m_142416_(Button.m_253074_(Component.m_237115_("menu.multiplayer"), b -> f_96541_.m_91152_(new JoinMultiplayerScreen(this))).m_252987_(f_96543_ / 2 - 100, y + rowHeight, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.online"), b -> f_96541_.m_91152_(new RealmsMainScreen(this))).m_252987_(f_96543_ / 2 + 2, y + rowHeight * 2, 98, 20).m_253136_());
    }

    @Override
    public void m_274333_() { super.m_274333_(); }

    /**
     * Empty here, while the game's title screen also ticks its online notifications.
     */
    @Override
    public void m_86600_() {}

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        if (f_96715_ == 0L && f_96714_) f_96715_ = Util.m_137550_();
        float fade = f_96714_ ? Math.min((Util.m_137550_() - f_96715_) / 1000f, 1) : 1;
        panorama.m_110003_(pt, fade);
        g.m_280246_(1, 1, 1, fade);
        g.m_280411_(PANORAMA_OVERLAY, 0, 0, f_96543_, f_96544_, 0, 0, 16, 128, 16, 128);
        g.m_280246_(1, 1, 1, 1);
        f_263781_.m_280037_(g, f_96543_, fade);
        if (f_96721_ != null) f_96721_.m_280672_(g, f_96543_, f_96547_, 0xFFFFFF);
        BrandingControl.forEachLine(true, true, (line, text) -> g.m_280488_(f_96547_, text, 2, f_96544_ - (10 + line * 10), 0xFFFFFF));
        BrandingControl.forEachAboveCopyrightLine((line, text) -> g.m_280488_(f_96547_, text, f_96543_ - f_96547_.m_92895_(text), f_96544_ - (10 + (line + 1) * 10), 0xFFFFFF));
        super.m_88315_(g, mx, my, pt);
        modUpdateNotification.m_88315_(g, mx, my, pt);
    }
}
