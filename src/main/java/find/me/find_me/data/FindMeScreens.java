/*
 * Binds the two client screens to their menu types during client setup, so opening a
 * DataBaseGUIMenu or CreateEntryMenu shows DataBaseGUIScreen or CreateEntryScreen.
 */
package find.me.find_me.data;

import find.me.find_me.client.gui.CreateEntryScreen;
import find.me.find_me.client.gui.DataBaseGUIScreen;
import find.me.find_me.world.gui.CreateEntryMenu;
import find.me.find_me.world.gui.DataBaseGUIMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FindMeScreens {
    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
        // Deferred with enqueueWork so both bindings run on the main thread after setup rather
        // than on a parallel loading thread.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_((MenuType<DataBaseGUIMenu>) FindMeMenu.DATA_BASE_GUI.get(), DataBaseGUIScreen::new);
            MenuScreens.m_96206_((MenuType<CreateEntryMenu>) FindMeMenu.CREATE_ENTRY.get(), CreateEntryScreen::new);
        });
    }
}
