// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelSummary;

/** The world list: each saved world (its name selects it, its info shows under it), Play Selected World, Create New World, Cancel. */
public class SelectWorldScreen extends Screen {
    private final Screen last;
    private LevelSummary selected;

    public SelectWorldScreen(Screen last) { super(Component.m_237115_("selectWorld.title")); this.last = last; }

    @Override
    protected void m_7856_() {
        int y = 32;
        try {
            // Each world becomes a plain button, while the game shows a scrolling, searchable list
            // with Edit, Delete and Re-Create buttons.
            for (LevelSummary world : f_96541_.m_231466_().summaries()) {
                System.out.println("[world] " + world.m_78361_() + " (" + world.m_78358_() + "): " + world.m_164913_().getString());
                m_142416_(Button.m_253074_(Component.m_237113_(world.m_78361_()), b -> selected = world).m_252987_(f_96543_ / 2 - 110, y, 220, 20).m_253136_());
                y += 36;
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        // This stays enabled with nothing chosen and then does nothing, while the game greys it
        // out until a world is selected.
        m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.select"), b -> { if (selected != null) m_233133_(); }).m_252987_(f_96543_ / 2 - 154, f_96544_ - 52, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.create"), b -> CreateWorldScreen.m_232896_(f_96541_, this)).m_252987_(f_96543_ / 2 + 4, f_96544_ - 52, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> m_7379_()).m_252987_(f_96543_ / 2 + 82, f_96544_ - 28, 72, 20).m_253136_());
    }

    private void m_233133_() {
        try { f_96541_.m_231466_().m_233133_(selected.m_78358_()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    @Override
    public void m_7379_() { f_96541_.m_91152_(last); }
}
