// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    final OnPress onPress;
    protected Button(int x, int y, int w, int h, Component message, OnPress onPress) { super(x, y, w, h, message); this.onPress = onPress; }
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    @Override public void m_5691_() { onPress.onPress(this); }

    public interface OnPress { void onPress(Button b); }

    public static class Builder {
        final Component message; final OnPress onPress;
        int x, y, w = 150, h = 20;
        Tooltip tooltip;
        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder m_252987_(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        public Builder m_257505_(Tooltip t) { tooltip = t; return this; }
        public Button m_253136_() { Button b = new Button(x, y, w, h, message, onPress); b.tooltip = tooltip; return b; }
    }
}
