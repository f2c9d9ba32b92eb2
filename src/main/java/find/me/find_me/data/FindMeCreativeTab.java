/*
 * Builds the mod's one creative tab through a deferred register and fills it from FindMeItems. The
 * builder runs at registration time. Its display lambda runs only when the tab's contents are
 * built, well after item registration, so its get() calls on item handles resolve.
 */
package find.me.find_me.data;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class FindMeCreativeTab {
    /**
     * The register is keyed by Registries.f_279569_. With the "find_me" namespace, the tab below
     * gets the id find_me:find_me.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "find_me");

    /**
     * withTabsBefore orders this tab after CreativeModeTabs.f_256837_. The supplier passed to
     * m_257737_ only calls get() when invoked, which keeps the item lookup out of class
     * initialization.
     */
    public static final RegistryObject<CreativeModeTab> FIND_ME = CREATIVE_MODE_TABS.register("find_me", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.f_256837_)
            .m_257941_(Component.m_237115_("creativetab.find_me"))
            .m_257737_(() -> FindMeItems.ETERNAL_SAND_ITEM.get().m_7968_())
            .m_257501_((parameters, output) -> {
                // The items are handed to output one per line in this order, which differs from
                // registration order: CAMERA and ZAPPER sit among the block items. All 22
                // FindMeItems entries are listed once, so a new item needs its own line here.
                output.m_246326_(FindMeItems.PLAY_STYLE_CHANGER.get());
                output.m_246326_(FindMeItems.ETERNAL_SAND_ITEM.get());
                output.m_246326_(FindMeItems.ETERNAL_SANDSTONE_ITEM.get());
                output.m_246326_(FindMeItems.L1GHT_ITEM.get());
                output.m_246326_(FindMeItems.NONE_ITEM.get());
                output.m_246326_(FindMeItems.EYE_ITEM.get());
                output.m_246326_(FindMeItems.ETERNAL_GLASS_ITEM.get());
                output.m_246326_(FindMeItems.ETERNAL_GLASS_PANE_ITEM.get());
                output.m_246326_(FindMeItems.DATA_BASE.get());
                output.m_246326_(FindMeItems.SPECTRUM_TERMINAL.get());
                output.m_246326_(FindMeItems.GRA55.get());
                output.m_246326_(FindMeItems.DEAD_CROP.get());
                output.m_246326_(FindMeItems.CAMERA.get());
                output.m_246326_(FindMeItems.ENTRY_MAKER.get());
                output.m_246326_(FindMeItems.ZAPPER.get());
                output.m_246326_(FindMeItems.ENDLESS.get());
                output.m_246326_(FindMeItems.ETERNAL_ORE.get());
                output.m_246326_(FindMeItems.NETHER.get());
                output.m_246326_(FindMeItems.EXIT.get());
                output.m_246326_(FindMeItems.SHATTERED_QUARTZ_ORE.get());
                output.m_246326_(FindMeItems.LAB_SET_UP.get());
                output.m_246326_(FindMeItems.DOCUMENT.get());
            }).m_257652_());
}
