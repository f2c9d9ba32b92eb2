// Stand-in for the host (net.minecraft.world.item), written for this project.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    final Item item; int count; CompoundTag tag;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { count = n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return item.m_41459_(); }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public boolean m_204117_(TagKey<Item> t) { return t.values.contains(m_41720_()); }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag t) { tag = t; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    /**
     * Always the translated item name here, whereas the game's stack shows a custom name from its
     * display tag first.
     */
    public Component m_41611_() { return Component.m_237115_(m_41720_().m_5524_()); }
    public ItemStack m_41777_() { if (m_41619_()) return f_41583_; ItemStack s = new ItemStack(item, count); if (tag != null) s.tag = tag.m_6426_(); return s; }
    public ItemStack m_41620_(int n) { int k = Math.min(n, m_41613_()); if (k == 0) return f_41583_; ItemStack s = m_41777_(); s.count = k; m_41774_(k); return s; }
    /** Writes id, Count and tag (for packets and saves). */
    public CompoundTag m_41739_(CompoundTag c) {
        // Count is written as an int here, whereas the game writes a byte.
        c.m_128359_("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString()); c.m_128405_("Count", m_41613_());
        if (tag != null) c.m_128365_("tag", tag.m_6426_());
        return c;
    }
    public static ItemStack m_41712_(CompoundTag c) {
        Item i = BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.parse(c.m_128461_("id")));
        // Count is read as an int, not the game's byte.
        ItemStack s = new ItemStack(i == null ? Items.f_41852_ : i, c.m_128451_("Count"));
        if (c.m_128441_("tag")) s.tag = c.m_128469_("tag").m_6426_();
        return s;
    }
}
