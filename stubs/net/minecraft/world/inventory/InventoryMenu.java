// Stand-in for the host (net.minecraft.world.inventory), written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The player's own menu: result 0, crafting 1-4, armour 5-8 (inventory 39..36), main 9-35, hotbar 36-44, offhand 45 (inventory 40). */
public class InventoryMenu extends AbstractContainerMenu {
    final CraftingContainer craftSlots = new CraftingContainer(this, 2, 2), resultSlots = new CraftingContainer(this, 1, 1);
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        m_38897_(new Slot(resultSlots, 0, 154, 28));
        for (int i = 0; i < 4; i++) m_38897_(new Slot(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        // Armour slots accept any stack here; the game's accept only fitting armour.
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 9; i < 36; i++) m_38897_(new Slot(inventory, i, 8 + i % 9 * 18, 48 + i / 9 * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inventory, i, 8 + i * 18, 142));
        m_38897_(new Slot(inventory, 40, 77, 62));
    }
    public CraftingContainer m_39730_() { return craftSlots; }
}
