// Stand-in for the host (net.minecraft.world.inventory), written for this project.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>(); public final int containerId; final MenuType<?> menuType;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> m_6772_() { return menuType; }
    protected Slot m_38897_(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    public Slot m_38853_(int index) { return slots.get(index); }
    public List<ItemStack> m_38927_() { List<ItemStack> l = new ArrayList<>(); for (Slot s : slots) l.add(s.m_7993_()); return l; }
    /**
     * These two are abstract in the game; here every player stays valid and shift-moves do
     * nothing.
     */
    public boolean m_6875_(Player player) { return true; }
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    public void m_6877_(Player player) {}
    /** Comparator strength 0..15 from how full a container block entity is. */
    public static int m_38938_(BlockEntity be) {
        if (!(be instanceof Container c)) return 0;
        float f = 0; boolean any = false;
        for (int i = 0; i < c.m_6643_(); i++) { ItemStack s = c.m_8020_(i); if (!s.m_41619_()) { f += s.m_41613_() / (float) Math.min(c.m_6893_(), s.m_41741_()); any = true; } }
        return (int) Math.floor(f / c.m_6643_() * 14) + (any ? 1 : 0);
    }
}
