// Stand-in for the host (net.minecraft.world.level.block), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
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
    static Block reg(String id, Block b) { return BuiltInRegistries.f_256975_.register(id, b); }
}
