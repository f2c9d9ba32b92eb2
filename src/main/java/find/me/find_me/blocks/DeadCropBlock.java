/*
 * DeadCropBlock is a three-stage block (STAGE 0 to 2) backed by a DeadCropBlockEntity. On
 * m_213898_, which runs on a ServerLevel, a random draw can advance STAGE by one. Once STAGE is 2,
 * a second draw can instead emit particles and summon a SCARECROW entity, and this can recur on
 * later calls because the stage stays at 2. m_5940_ grows in height with STAGE, while m_5909_
 * ignores it. The remaining hooks look up the block entity at the same position, the same way
 * DataBaseBlock does.
 */
package find.me.find_me.blocks;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.blocks.entity.DeadCropBlockEntity;
import find.me.find_me.data.FindMeParticleTypes;
import find.me.find_me.data.entities.FindMeEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class DeadCropBlock extends Block implements EntityBlock {
    /**
     * The range 0 to 2 matches the three cases in m_5940_ and the "< 2" cap in m_213898_.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 2);

    public DeadCropBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283784_)
                .m_60918_(SoundType.f_56740_)
                .m_60913_(0, 0)
                .m_60955_()
                .m_60977_()
                .m_60910_()
                .m_60924_(((bs, br, bp) -> false)));
        // New states start at STAGE 0, the lowest shape.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(STAGE, 0));
    }

    @Override
    public boolean m_6104_(@NotNull BlockState state, BlockState adjacentBlockState, @NotNull Direction side) {
        // True whenever the neighbouring state belongs to this same block; any other neighbour
        // defers to super.
        return adjacentBlockState.m_60734_() == this || super.m_6104_(state, adjacentBlockState, side);
    }

    @Override
    public boolean m_7420_(@NotNull BlockState state, @NotNull BlockGetter reader, @NotNull BlockPos pos) {
        // Returns true for every state and position.
        return true;
    }

    @Override
    public int m_7753_(@NotNull BlockState state, @NotNull BlockGetter worldIn, @NotNull BlockPos pos) {
        // Returns 0 for every state, unlike DataBaseBlock's 15.
        return 0;
    }

    @Override
    public @NotNull VoxelShape m_5909_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // Returns one fixed shape for every STAGE, unlike m_5940_.
        return Shapes.m_83040_();
    }

    @Override
    public @NotNull VoxelShape m_5940_(BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // Full-width boxes with heights 4, 10 and 16 for STAGE 0, 1 and 2. The default branch
        // covers 0, since STAGE can hold no other value.
        return switch (state.m_61143_(STAGE)) {
            case 1 -> m_49796_(0, 0, 0, 16, 10, 16);
            case 2 -> m_49796_(0, 0, 0, 16, 16, 16);
            default -> m_49796_(0, 0, 0, 16, 4, 16);
        };
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(new Property[]{STAGE});
    }

    @Override
    public void m_213898_(@NotNull BlockState blockState, @NotNull ServerLevel world, @NotNull BlockPos pos, @NotNull RandomSource randomSource) {
        super.m_213898_(blockState, world, pos, randomSource);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Without a block entity at pos, nothing beyond the super call happens.
        if (blockEntity != null) {
            // Draws from a new RandomSource.m_216327_() rather than the randomSource argument;
            // only a result of 1 from the draw between 1 and 8 continues.
            int random = Mth.m_216271_(RandomSource.m_216327_(), 1, 8);
            if (random == 1) {
                // The property is looked up by the name "stage" in this block's state definition,
                // which resolves to STAGE; the instanceof check guards the cast.
                if (blockState.m_60734_().m_49965_().m_61081_("stage") instanceof IntegerProperty integerProperty) {
                    if (blockState.m_61143_(integerProperty) < 2) {
                        // Raises STAGE by one, so 0 becomes 1 and 1 becomes 2, written with flag
                        // 3.
                        world.m_7731_(pos, blockState.m_61124_(integerProperty, blockState.m_61143_(integerProperty) + 1), 3);
                    } else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
                        // The particle position uses pos x and z as they are and y + 0.5, and the
                        // fourth argument is a fresh draw between 10 and 13.
                        world.m_8767_((SimpleParticleType) FindMeParticleTypes.REPLACEMENT_1.get(), pos.m_123341_(),
                                pos.m_123342_() + 0.5,
                                pos.m_123343_(),
                                Mth.m_216271_(RandomSource.m_216327_(), 10, 13),
                                0, 0, 0, 2);
                        // The scarecrow is summoned at pos with every numeric argument set to 0.
                        EntitySummonAPI.summonEntity(pos, world, FindMeEntities.SCARECROW.get(), 0, 0, 0, 0, 0);
                    }

                }
                blockState = world.m_8055_(pos);
                world.m_7260_(pos, blockState, blockState, 3);
            }
        }
    }

    @Override
    public MenuProvider m_7246_(@NotNull BlockState state, Level worldIn, @NotNull BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        // Yields the block entity only when it implements MenuProvider, and null otherwise.
        return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Every placement creates a fresh DeadCropBlockEntity bound to this position and state.
        return new DeadCropBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // The event is answered by the block entity; with no entity at pos the result is false.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }

    @Override
    public void m_6810_(BlockState state, @NotNull Level world, @NotNull BlockPos pos, BlockState newState, boolean isMoving) {
        // STAGE changes keep the same block, so they skip this branch and the block entity
        // survives as the crop advances.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof DeadCropBlockEntity deadCropBlockEntity) {
                Containers.m_19002_(world, pos, deadCropBlockEntity);
                world.m_46717_(pos, this);
            }
            super.m_6810_(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public boolean m_7278_(@NotNull BlockState state) {
        // Always true, which pairs with m_6782_ computing the value from the block entity.
        return true;
    }

    @Override
    public int m_6782_(@NotNull BlockState blockState, Level world, @NotNull BlockPos pos) {
        BlockEntity tileEntity = world.m_7702_(pos);
        // Falls back to 0 when no DeadCropBlockEntity is at pos.
        return tileEntity instanceof DeadCropBlockEntity deadCropBlockEntity ? AbstractContainerMenu.m_38938_(deadCropBlockEntity) : 0;
    }
}
