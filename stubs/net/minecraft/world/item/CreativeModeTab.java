// Stand-in for the host (net.minecraft.world.item), written for this project.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    final Component title; final Supplier<ItemStack> icon; final DisplayItemsGenerator generator;
    CreativeModeTab(Builder b) { title = b.title; icon = b.icon; generator = b.generator; }
    public static Builder builder() { return new Builder(); }
    public Component m_40786_() { return title; }
    public ItemStack m_40787_() { return icon.get(); }
    /** Runs the tab's generator and returns the stacks it offers. */
    public List<ItemStack> getDisplayItems(ItemDisplayParameters p) { List<ItemStack> l = new ArrayList<>(); generator.accept(p, l::add); return l; }

    public record ItemDisplayParameters(boolean hasPermissions) {}
    public interface Output {
        void accept(ItemStack stack);
        default void m_246326_(Item item) { accept(new ItemStack(item)); }
    }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters p, Output out); }
    public static class Builder {
        Component title; Supplier<ItemStack> icon; DisplayItemsGenerator generator;
        /**
         * The tabs are ignored, so tab order is not recorded, unlike in Forge.
         */
        @SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
        public Builder m_257941_(Component c) { title = c; return this; }
        public Builder m_257737_(Supplier<ItemStack> s) { icon = s; return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
