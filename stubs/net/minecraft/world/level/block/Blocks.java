// Stand-in for the host (net.minecraft.world.level.block), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/** The vanilla blocks the project names, plus stone (the level's ground) and water. */
public class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_()));
    public static final Block f_49990_ = reg("water", new LiquidBlock(Properties.m_284310_().m_60910_()));
    public static final Block f_49992_ = reg("sand", new FallingBlock(Properties.m_284310_()));
    public static final Block f_50050_ = reg("oak_leaves", new Block(Properties.m_284310_().m_60955_()));
    public static final Block f_50076_ = reg("bricks", new Block(Properties.m_284310_()));
    public static final Block f_50081_ = reg("torch", new Block(Properties.m_284310_().m_60910_().m_60953_(s -> 14)));
    public static final Block f_50134_ = reg("netherrack", new Block(Properties.m_284310_()));
    public static final Block f_50174_ = reg("redstone_torch", new Block(Properties.m_284310_().m_60910_().m_60953_(s -> 7)));
    public static final Block f_50652_ = reg("cobblestone", new Block(Properties.m_284310_()));
    public static final Block f_50705_ = reg("oak_planks", new Block(Properties.m_284310_()));
    static final IntegerProperty MOISTURE = IntegerProperty.m_61631_("moisture", 0, 7), AGE = IntegerProperty.m_61631_("age", 0, 7);
    public static final Block f_50093_ = reg("farmland", new Block(Properties.m_284310_()) {
        @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(MOISTURE); }
    });
    /** Wheat grows one age each random tick, with the crop-grow events before and after. */
    public static final Block f_50092_ = reg("wheat", new Block(Properties.m_284310_().m_60910_().m_60977_()) {
        @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(AGE); }
        @Override public void m_213898_(BlockState s, ServerLevel level, BlockPos pos, RandomSource r) {
            if (s.m_61143_(AGE) == 7) return;
            // The Pre event's result is ignored, and growth needs no light or chance. The game's
            // crops grow only at light 9 or more, after a random roll, and when Forge's pre-grow
            // hook allows it.
            MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Pre(level, pos));
            level.m_7731_(pos, s.m_61124_(AGE, s.m_61143_(AGE) + 1), 2);
            MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(level, pos));
        }
    });
    public static final Block f_50066_ = reg("red_bed", new BedBlock(Properties.m_284310_()));
    static Block reg(String id, Block b) { return BuiltInRegistries.f_256975_.register(id, b); }
}
