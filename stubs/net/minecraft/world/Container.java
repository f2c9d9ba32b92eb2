// Stand-in for the host (net.minecraft.world), written for this project.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Slots of item stacks; implementers give size, get and set, the rest follows from them. */
public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    default int m_6893_() { return 64; }
    default boolean m_7983_() { for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false; return true; }
    default ItemStack m_7407_(int slot, int n) { ItemStack s = m_8020_(slot).m_41620_(n); if (!s.m_41619_()) m_6596_(); return s; }
    default ItemStack m_8016_(int slot) { ItemStack s = m_8020_(slot); m_6836_(slot, ItemStack.f_41583_); return s; }
    default void m_6596_() {}
    default boolean m_6542_(Player player) { return true; }
    default void m_6211_() { for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_); }
}
