/*
 * Listens for crop growth and, with a small random chance, swaps the growing crop for the mod's
 * dead crop block. The block directly below decides the odds: with no integer moisture property
 * nothing happens, with moisture zero the odds are 1 in 85, and with any other moisture they are 1
 * in 175.
 */
package find.me.find_me.handlers.entities;

import find.me.find_me.data.FindMeBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Growing crops may turn into dead crops, less often on moist farmland.
@Mod.EventBusSubscriber
public class Anomaly12Handler {

    @SubscribeEvent
    public static void makeDeadCrop(BlockEvent.CropGrowEvent event) {
        LevelAccessor world = event.getLevel();
        BlockPos blockPos = BlockPos.m_274561_(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_());
        // The block one below the crop, normally the farmland it grows on.
        BlockPos farmLandBlockPos = BlockPos.m_274561_(event.getPos().m_123341_(), event.getPos().m_123342_() -1, event.getPos().m_123343_());
        BlockState blockState = world.m_8055_(farmLandBlockPos);
        int chance = 85;

        // Only a block below whose state definition has an integer property named moisture takes
        // part, so crops on any other block never die here.
        if(blockState.m_60734_().m_49965_().m_61081_("moisture") instanceof IntegerProperty integerProperty) {
            if (world.m_8055_(farmLandBlockPos).m_61143_(integerProperty) != 0)
                chance = 175; // Moist farmland makes dead crops rarer.

            // Mth draws from 1 to chance inclusive, so 1 comes up once in 85 draws on dry farmland
            // and once in 175 on moist.
            int chanceChecker = Mth.m_216271_(RandomSource.m_216327_(), 1, chance);
            if (chanceChecker == 1)
                world.m_7731_(blockPos, ((Block) FindMeBlocks.DEAD_CROP.get()).m_49966_(), 3);
        }
    }
}
