// Stand-in for the host (net.minecraft.client.gui.screens), written for this project.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

/** The language list (the stand-in has one language). */
public class LanguageSelectScreen extends OptionsSubScreen {
    public LanguageSelectScreen(Screen last, Options options) { super(last, options, Component.m_237115_("options.language.title")); }

    @Override
    protected void m_7856_() { super.m_7856_(); }
}
