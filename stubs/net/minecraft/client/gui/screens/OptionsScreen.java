// Stand-in for the host (net.minecraft.client.gui.screens), written for this project.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The options: Language and Accessibility open their screens. */
public class OptionsScreen extends OptionsSubScreen {
    public OptionsScreen(Screen last, Options options) { super(last, options, Component.m_237115_("options.title")); }

    @Override
    protected void m_7856_() {
        // Only Language and Accessibility are built here, while the game's options screen also has
        // field of view, difficulty, video, controls and other buttons.
        m_142416_(Button.m_253074_(Component.m_237115_("options.language"), b -> f_96541_.m_91152_(new LanguageSelectScreen(this, f_96282_))).m_252987_(f_96543_ / 2 - 155, f_96544_ / 6 + 72, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("options.accessibility.title"), b -> f_96541_.m_91152_(new AccessibilityOptionsScreen(this, f_96282_))).m_252987_(f_96543_ / 2 + 5, f_96544_ / 6 + 72, 150, 20).m_253136_());
        super.m_7856_();
    }
}
