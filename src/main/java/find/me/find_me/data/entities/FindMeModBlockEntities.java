/*
 * Registers four block entity types under the find_me namespace, each tied to one block from
 * FindMeBlocks and to its block entity constructor. BLOCK_ENTITIES is declared first because
 * static field initializers run in order and every register call reads it.
 */
package find.me.find_me.data.entities;

import find.me.find_me.blocks.entity.DataBaseBlockEntity;
import find.me.find_me.blocks.entity.DeadCropBlockEntity;
import find.me.find_me.blocks.entity.EntryMakerBlockEntity;
import find.me.find_me.blocks.entity.SpectrumTerminalBlockEntity;
import find.me.find_me.data.FindMeBlocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FindMeModBlockEntities {
   public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
           DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "find_me");
   /**
    * Typed with a wildcard, so code that needs the concrete block entity type must cast the result
    * of get().
    */
   public static final RegistryObject<BlockEntityType<?>> SPECTRUM_TERMINAL =
           register("spectrum_terminal", FindMeBlocks.SPECTRUM_TERMINAL, SpectrumTerminalBlockEntity::new);
   public static final RegistryObject<BlockEntityType<?>> DEAD_CROP =
           register("dead_crop", FindMeBlocks.DEAD_CROP, DeadCropBlockEntity::new);
   public static final RegistryObject<BlockEntityType<?>> DATA_BASE =
           register("data_base", FindMeBlocks.DATA_BASE, DataBaseBlockEntity::new);
   public static final RegistryObject<BlockEntityType<?>> ENTRY_MAKER =
           register("entry_maker", FindMeBlocks.ENTRY_MAKER, EntryMakerBlockEntity::new);

   private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block,
           BlockEntityType.BlockEntitySupplier<?> factory) {
      // block.get() runs inside the supplier, so it is read only during registration, after the
      // blocks exist, and not at class load. The one-element array binds each type to the single
      // block passed in.
      return BLOCK_ENTITIES.register(registryname,
              () -> BlockEntityType.Builder.m_155273_(factory, new Block[]{(Block)block.get()}).m_58966_(null));
   }
}
