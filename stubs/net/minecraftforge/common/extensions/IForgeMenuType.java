// Stand-in for the host (net.minecraftforge.common.extensions), written for this project.
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IForgeMenuType<T> {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) { return new WithData<>(factory); }

    /** Builds a menu from the extra data the server wrote when it opened the menu. */
    interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
        T create(int id, Inventory inventory, FriendlyByteBuf data);
        default T create(int id, Inventory inventory) { return create(id, inventory, null); }
    }

    /** A menu type whose client menus read that extra data. */
    class WithData<T extends AbstractContainerMenu> extends MenuType<T> {
        private final IContainerFactory<T> factory;
        WithData(IContainerFactory<T> factory) { super(factory); this.factory = factory; }
        public T create(int id, Inventory inventory, FriendlyByteBuf data) { return factory.create(id, inventory, data); }
    }
}
