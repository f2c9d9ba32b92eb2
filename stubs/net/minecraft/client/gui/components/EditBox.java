// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    String value = "", suggestion;
    int cursor, maxLength = 32;

    public EditBox(Font font, int x, int y, int w, int h, Component message) { super(x, y, w, h, message); }
    public String m_94155_() { return value; }
    public void m_94144_(String s) { value = s.length() > maxLength ? s.substring(0, maxLength) : s; m_94192_(value.length()); }
    public void m_94164_(String text) {
        String v = value.substring(0, cursor) + text + value.substring(cursor);
        int c = Math.min(cursor + text.length(), maxLength);
        value = v.length() > maxLength ? v.substring(0, maxLength) : v;
        m_94192_(c);
    }
    public void m_94192_(int pos) { cursor = Math.max(0, Math.min(pos, value.length())); }
    public void m_94167_(String s) { suggestion = s; }
    public void m_94199_(int max) { maxLength = max; if (value.length() > max) m_94144_(value); }
    @Override public void m_5691_() { focused = true; }
    // Backspace deletes the character before the cursor.
    @Override public boolean m_7933_(int key, int scan, int mods) {
        // Only Backspace is handled, unlike Minecraft's box, which also handles Delete, the
        // arrows, Home, End and Ctrl shortcuts, and deletes a word with Ctrl+Backspace.
        if (!focused || key != 259 || cursor == 0) return false;
        value = value.substring(0, cursor - 1) + value.substring(cursor);
        m_94192_(cursor - 1);
        return true;
    }
}
