// Stand-in for the host (net.minecraft.world.item), written for this project.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    final int maxStackSize; final Rarity rarity;
    public Item(Properties p) { maxStackSize = p.maxStackSize; rarity = p.rarity; }
    public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    /**
     * Enchantment does not raise the rarity here as it does in the game.
     */
    public Rarity m_41460_(ItemStack stack) { return rarity; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    ResourceLocation id() { return BuiltInRegistries.f_257033_.m_7981_(this); }
    public String m_5524_() { return "item." + id().m_135827_() + "." + id().m_135815_(); }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Always passes with the held stack; the game's item also starts eating when edible.
        return InteractionResultHolder.m_19098_(hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_());
    }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public void m_7836_(ItemStack stack, Level level, Player player) {}
    public boolean onDroppedByPlayer(ItemStack stack, Player player) { return true; }
    @Override public String toString() { return id().m_135815_(); }

    public static class Properties {
        int maxStackSize = 64; Rarity rarity = Rarity.COMMON;
        public Properties m_41487_(int n) { maxStackSize = n; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
    }
}
