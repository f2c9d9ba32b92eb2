/*
 * Registers the two menu types behind the mod's container screens, each wrapping a menu
 * constructor.
 */
package find.me.find_me.data;

import find.me.find_me.world.gui.CreateEntryMenu;
import find.me.find_me.world.gui.DataBaseGUIMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FindMeMenu {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "find_me");

    /**
     * IForgeMenuType.create takes a factory of window id, player inventory and packet buffer. So
     * DataBaseGUIMenu and CreateEntryMenu must each offer a constructor of that shape. The buffer
     * carries whatever extra data the server writes when it opens the menu.
     */
    public static final RegistryObject<MenuType<DataBaseGUIMenu>> DATA_BASE_GUI = MENUS
            .register("data_base_gui", () -> IForgeMenuType.create(DataBaseGUIMenu::new));

    public static final RegistryObject<MenuType<CreateEntryMenu>> CREATE_ENTRY = MENUS
            .register("create_entry", () -> IForgeMenuType.create(CreateEntryMenu::new));
}
