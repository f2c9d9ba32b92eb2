// Stand-in for the host (net.minecraft.client.gui.screens), written for this project.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.network.chat.Component;

/** The pause menu: Back to Game, Options, and Save and Quit to Title. */
public class PauseScreen extends Screen {
    private static final Component f_262217_ = Component.m_237115_("menu.returnToMenu");
    private final boolean showPauseMenu;
    private Button f_252482_;

    public PauseScreen(boolean showMenu) { super(Component.m_237115_(showMenu ? "menu.game" : "menu.paused")); showPauseMenu = showMenu; }

    @Override
    protected void m_7856_() {
        if (showPauseMenu) m_96338_();
        m_142416_(new PlainTextButton(0, showPauseMenu ? 40 : 10, f_96543_, 9, f_96539_, b -> {}, f_96547_));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        if (showPauseMenu) m_280273_(g);
        super.m_88315_(g, mx, my, pt);
    }

    /**
     * The game's pause menu also has advancements, statistics, Open to LAN and other buttons, but
     * this stub builds only these three.
     */
    private void m_96338_() {
        m_142416_(Button.m_253074_(Component.m_237115_("menu.returnToGame"), b -> f_96541_.m_91152_(null)).m_252987_(f_96543_ / 2 - 102, f_96544_ / 4 + 24 - 16, 204, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.options"), b -> f_96541_.m_91152_(new OptionsScreen(this, f_96541_.f_91066_))).m_252987_(f_96543_ / 2 - 102, f_96544_ / 4 + 96 - 16, 98, 20).m_253136_());
        // The game first settles any unsent report draft before disconnecting, but this stub calls
        // m_91399_ straight away.
        f_252482_ = m_142416_(Button.m_253074_(f_262217_, b -> { b.f_93623_ = false; f_96541_.m_91399_(); }).m_252987_(f_96543_ / 2 - 102, f_96544_ / 4 + 120 - 16, 204, 20).m_253136_());
    }
}
