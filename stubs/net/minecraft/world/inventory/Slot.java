// Stand-in for the host (net.minecraft.world.inventory), written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container; final int slot; public int index; public final int x, y;
    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }
    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); container.m_6596_(); }
    public boolean m_5857_(ItemStack stack) { return true; }
}
