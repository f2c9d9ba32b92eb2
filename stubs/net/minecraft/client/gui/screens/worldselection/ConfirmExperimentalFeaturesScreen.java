// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Asks whether to go on with experimental data packs: Proceed or Back. */
public class ConfirmExperimentalFeaturesScreen extends Screen {
    private final BooleanConsumer f_244340_;

    public ConfirmExperimentalFeaturesScreen(BooleanConsumer callback) { super(Component.m_237115_("selectWorld.experimental.title")); f_244340_ = callback; }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237115_("gui.proceed"), b -> f_244340_.accept(true)).m_252987_(f_96543_ / 2 - 155, f_96544_ - 40, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), b -> f_244340_.accept(false)).m_252987_(f_96543_ / 2 + 5, f_96544_ - 40, 150, 20).m_253136_());
    }
}
