/*
 * Registers the mod's items: four standalone item classes, then one BlockItem per block from
 * FindMeBlocks so each block can exist as a stack. Every BlockItem supplier calls get() on a block
 * handle. This works because Forge fires block registration before item registration; running
 * these suppliers any earlier would throw. Item names equal their block names, so "eternal_sand"
 * is find_me:eternal_sand in both registries. FindMeCreativeTab reads these handles to fill its
 * tab.
 */
package find.me.find_me.data;

import find.me.find_me.items.CameraItem;
import find.me.find_me.items.DocumentItem;
import find.me.find_me.items.PlaySytleChangerItem;
import find.me.find_me.items.ZapperItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FindMeItems {

    /**
     * This register uses the same namespace as the block register. Ids only clash within one
     * registry, so an item and a block may share a path.
     */
    public static final DeferredRegister<Item> MODDED_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "find_me");

    /**
     * Ids come from these strings, not from the class names. Renaming a class keeps existing
     * worlds' stacks, but changing a string orphans them.
     */
    public static final RegistryObject<Item> PLAY_STYLE_CHANGER = MODDED_ITEMS.register("play_style_changer", PlaySytleChangerItem::new);
    public static final RegistryObject<Item> CAMERA = MODDED_ITEMS.register("camera", CameraItem::new);
    public static final RegistryObject<Item> ZAPPER = MODDED_ITEMS.register("zapper", ZapperItem::new);
    public static final RegistryObject<Item> DOCUMENT = MODDED_ITEMS.register("document", DocumentItem::new);
    /**
     * Each BlockItem gets a fresh default Item.Properties, so every one of these items keeps the
     * default stack size and has no extra properties.
     */
    public static final RegistryObject<Item> ETERNAL_SAND_ITEM = MODDED_ITEMS.register("eternal_sand", () ->
            new BlockItem(FindMeBlocks.ETERNAL_SAND.get(), new Item.Properties()));
    public static final RegistryObject<Item> ETERNAL_SANDSTONE_ITEM = MODDED_ITEMS.register("eternal_sandstone", () ->
            new BlockItem(FindMeBlocks.ETERNAL_SANDSTONE.get(), new Item.Properties()));
    public static final RegistryObject<Item> L1GHT_ITEM = MODDED_ITEMS.register("l1ght", () ->
            new BlockItem(FindMeBlocks.L1GHT.get(), new Item.Properties()));
    public static final RegistryObject<Item> NONE_ITEM = MODDED_ITEMS.register("none", () ->
            new BlockItem(FindMeBlocks.NONE.get(), new Item.Properties()));
    public static final RegistryObject<Item> EYE_ITEM = MODDED_ITEMS.register("eye", () ->
            new BlockItem(FindMeBlocks.EYE.get(), new Item.Properties()));
    public static final RegistryObject<Item> ETERNAL_GLASS_ITEM = MODDED_ITEMS.register("eternal_glass", () ->
            new BlockItem(FindMeBlocks.ETERNAL_GLASS.get(), new Item.Properties()));
    public static final RegistryObject<Item> ETERNAL_GLASS_PANE_ITEM = MODDED_ITEMS.register("eternal_glass_pane", () ->
            new BlockItem(FindMeBlocks.ETERNAL_GLASS_PANE.get(), new Item.Properties()));
    /**
     * From here on, the field names drop the _ITEM suffix and reuse the block constant names. So
     * FindMeItems.DATA_BASE and FindMeBlocks.DATA_BASE are separate handles of different types,
     * and importing both classes needs qualified names.
     */
    public static final RegistryObject<Item> DATA_BASE = MODDED_ITEMS.register("data_base", () ->
            new BlockItem(FindMeBlocks.DATA_BASE.get(), new Item.Properties()));
    public static final RegistryObject<Item> SPECTRUM_TERMINAL = MODDED_ITEMS.register("spectrum_terminal", () ->
            new BlockItem(FindMeBlocks.SPECTRUM_TERMINAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> GRA55 = MODDED_ITEMS.register("gra55", () ->
            new BlockItem(FindMeBlocks.GRA55.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEAD_CROP = MODDED_ITEMS.register("dead_crop", () ->
            new BlockItem(FindMeBlocks.DEAD_CROP.get(), new Item.Properties()));
    public static final RegistryObject<Item> ENTRY_MAKER = MODDED_ITEMS.register("entry_maker", () ->
            new BlockItem(FindMeBlocks.ENTRY_MAKER.get(), new Item.Properties()));
    public static final RegistryObject<Item> ENDLESS = MODDED_ITEMS.register("endless", () ->
            new BlockItem(FindMeBlocks.ENDLESS.get(), new Item.Properties()));
    public static final RegistryObject<Item> ETERNAL_ORE = MODDED_ITEMS.register("eternal_ore", () ->
            new BlockItem(FindMeBlocks.ETERNAL_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> NETHER = MODDED_ITEMS.register("nether", () ->
            new BlockItem(FindMeBlocks.NETHER.get(), new Item.Properties()));
    public static final RegistryObject<Item> EXIT = MODDED_ITEMS.register("exit", () ->
            new BlockItem(FindMeBlocks.EXIT.get(), new Item.Properties()));
    public static final RegistryObject<Item> SHATTERED_QUARTZ_ORE = MODDED_ITEMS.register("shattered_quartz_ore", () ->
            new BlockItem(FindMeBlocks.SHATTERED_QUARTZ_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> LAB_SET_UP = MODDED_ITEMS.register("lab_set_up", () ->
            new BlockItem(FindMeBlocks.LAB_SET_UP.get(), new Item.Properties()));
}
