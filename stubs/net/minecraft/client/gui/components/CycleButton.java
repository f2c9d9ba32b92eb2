// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    final Component caption; final List<T> values; final Function<T, Component> toText; final OnValueChange<T> onChange;
    int index;

    CycleButton(int x, int y, int w, int h, Component caption, List<T> values, int index, Function<T, Component> toText, OnValueChange<T> onChange) {
        super(x, y, w, h, caption);
        this.caption = caption; this.values = values; this.index = index; this.toText = toText; this.onChange = onChange;
        update();
    }
    void update() { m_93666_(Component.m_237113_(caption.getString() + ": " + toText.apply(values.get(index)).getString())); }
    public T getValue() { return values.get(index); }
    /**
     * Always steps forward, wrapping from the last value to the first, while Minecraft steps back
     * when Shift is held.
     */
    @Override public void m_5691_() { index = (index + 1) % values.size(); update(); onChange.onValueChange(this, getValue()); }

    public static <T> Builder<T> m_168894_(Function<T, Component> toText) { return new Builder<>(toText); }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> b, T value); }

    public static class Builder<T> {
        final Function<T, Component> toText; List<T> values; T initial;
        Builder(Function<T, Component> toText) { this.toText = toText; }
        @SafeVarargs public final Builder<T> m_168961_(T... values) { this.values = List.of(values); return this; }
        public Builder<T> m_168948_(T initial) { this.initial = initial; return this; }
        public CycleButton<T> m_168936_(int x, int y, int w, int h, Component caption, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, w, h, caption, values, Math.max(0, values.indexOf(initial)), toText, onChange);
        }
    }
}
