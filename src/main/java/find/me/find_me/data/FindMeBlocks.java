/*
 * Declares the mod's blocks through Forge's deferred registration. MODDED_BLOCKS collects one
 * supplier per block under the "find_me" namespace, and each RegistryObject field is a handle that
 * resolves to the built block once the block registry event has run. Nothing is constructed when
 * the class loads: every constructor reference runs later, during registration. FindMeItems reads
 * these handles to build one BlockItem per block, reusing the same name strings.
 */
package find.me.find_me.data;

import find.me.find_me.blocks.DataBaseBlock;
import find.me.find_me.blocks.DeadCropBlock;
import find.me.find_me.blocks.EndlessBlock;
import find.me.find_me.blocks.EntryMakerBlock;
import find.me.find_me.blocks.EternalGlassBlock;
import find.me.find_me.blocks.EternalGlassPaneBlock;
import find.me.find_me.blocks.EternalOreBlock;
import find.me.find_me.blocks.EternalSandBlock;
import find.me.find_me.blocks.EternalSandstoneBlock;
import find.me.find_me.blocks.ExitBlock;
import find.me.find_me.blocks.EyeBlock;
import find.me.find_me.blocks.L1ghtBlock;
import find.me.find_me.blocks.LabSetUpBlock;
import find.me.find_me.blocks.NetherBlock;
import find.me.find_me.blocks.NoneBlock;
import find.me.find_me.blocks.ShatteredQuartzOreBlock;
import find.me.find_me.blocks.SpectrumTerminalBlock;
import find.me.find_me.blocks.gra55Block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FindMeBlocks {

    /**
     * Entries reach the game only after this register is attached to the mod event bus. Until the
     * registry event fires, calling get() on any field below throws. Registering the same name
     * twice throws as soon as this class initializes.
     */
    public static final DeferredRegister<Block> MODDED_BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "find_me");

    /**
     * Each string becomes the path of the block's id, so "eternal_sand" gives
     * find_me:eternal_sand, the id that resource files and saved worlds use. Names must stay
     * within the lowercase characters a ResourceLocation accepts, as all of these do.
     */
    public static final RegistryObject<Block> ETERNAL_SAND = MODDED_BLOCKS.register("eternal_sand", EternalSandBlock::new);
    public static final RegistryObject<Block> ETERNAL_SANDSTONE = MODDED_BLOCKS.register("eternal_sandstone", EternalSandstoneBlock::new);
    public static final RegistryObject<Block> L1GHT = MODDED_BLOCKS.register("l1ght", L1ghtBlock::new);
    public static final RegistryObject<Block> NONE = MODDED_BLOCKS.register("none", NoneBlock::new);
    public static final RegistryObject<Block> EYE = MODDED_BLOCKS.register("eye", EyeBlock::new);
    public static final RegistryObject<Block> ETERNAL_GLASS = MODDED_BLOCKS.register("eternal_glass", EternalGlassBlock::new);
    public static final RegistryObject<Block> ETERNAL_GLASS_PANE = MODDED_BLOCKS.register("eternal_glass_pane", EternalGlassPaneBlock::new);
    public static final RegistryObject<Block> DATA_BASE = MODDED_BLOCKS.register("data_base", DataBaseBlock::new);
    public static final RegistryObject<Block> SPECTRUM_TERMINAL = MODDED_BLOCKS.register("spectrum_terminal", SpectrumTerminalBlock::new);
    /**
     * The class reference gra55Block is used exactly as declared. Only the string "gra55" decides
     * the id, and FindMeItems.GRA55 pairs with it by that string.
     */
    public static final RegistryObject<Block> GRA55 = MODDED_BLOCKS.register("gra55", gra55Block::new);
    public static final RegistryObject<Block> DEAD_CROP = MODDED_BLOCKS.register("dead_crop", DeadCropBlock::new);
    public static final RegistryObject<Block> ENTRY_MAKER = MODDED_BLOCKS.register("entry_maker", EntryMakerBlock::new);
    public static final RegistryObject<Block> ENDLESS = MODDED_BLOCKS.register("endless", EndlessBlock::new);
    public static final RegistryObject<Block> ETERNAL_ORE = MODDED_BLOCKS.register("eternal_ore", EternalOreBlock::new);
    public static final RegistryObject<Block> NETHER = MODDED_BLOCKS.register("nether", NetherBlock::new);
    public static final RegistryObject<Block> EXIT = MODDED_BLOCKS.register("exit", ExitBlock::new);
    public static final RegistryObject<Block> SHATTERED_QUARTZ_ORE = MODDED_BLOCKS.register("shattered_quartz_ore", ShatteredQuartzOreBlock::new);
    /**
     * A new block needs a line here and a matching BlockItem in FindMeItems, or it can be placed
     * by code but never held in an inventory.
     */
    public static final RegistryObject<Block> LAB_SET_UP = MODDED_BLOCKS.register("lab_set_up", LabSetUpBlock::new);
}
