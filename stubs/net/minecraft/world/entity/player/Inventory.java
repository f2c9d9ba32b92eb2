// Stand-in for the host (net.minecraft.world.entity.player), written for this project.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public final List<ItemStack> items = slots(36), armor = slots(4), offhand = slots(1);
    public int selected;

    public Inventory(Player player) { f_35978_ = player; }

    private static List<ItemStack> slots(int n) { return new ArrayList<>(Collections.nCopies(n, ItemStack.f_41583_)); }

    public ItemStack m_36056_() { return items.get(selected); }

    /** Slots 0-35 main, 36-39 armor, 40 offhand. */
    private List<ItemStack> part(int i) { return i < 36 ? items : i < 40 ? armor : offhand; }
    private int index(int i) { return i < 36 ? i : i < 40 ? i - 36 : i - 40; }
    public int m_6643_() { return 41; }
    public ItemStack m_8020_(int i) { return part(i).get(index(i)); }
    public void m_6836_(int i, ItemStack s) { part(i).set(index(i), s); }

    public void m_6211_() { for (List<ItemStack> l : List.of(items, armor, offhand)) Collections.fill(l, ItemStack.f_41583_); }

    /** Removes up to max matching items (all when max is negative, none when 0) and answers how many matched. */
    public int m_36022_(Predicate<ItemStack> test, int max, Container craftSlots) {
        int n = 0;
        // Only the inventory and the given slots are searched; the game also counts the stack the
        // menu cursor carries.
        for (Container c : List.of(this, craftSlots))
            for (int i = 0; i < c.m_6643_(); i++) {
                ItemStack s = c.m_8020_(i);
                if (s.m_41619_() || !test.test(s)) continue;
                int take = max <= 0 ? s.m_41613_() : Math.min(max - n, s.m_41613_());
                n += take;
                if (max != 0) s.m_41774_(take);
                if (max > 0 && n >= max) return n;
            }
        return n;
    }
}
