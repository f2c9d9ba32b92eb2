/*
 * A block with a facing direction that, when its m_6807_ hook runs, plays a sound and overwrites
 * its own position with the DATA_BASE block. It then puts an ENTRY_MAKER block directly above,
 * giving both its own FACING, and spawns particles on the server. This places ENTRY_MAKER directly
 * above DATA_BASE, the same one-block-down layout EntryMakerBlock checks when used. FACING is
 * registered, set on placement, rotated and mirrored the same way as in EntryMakerBlock.
 */
package find.me.find_me.blocks;

import find.me.find_me.data.FindMeBlocks;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LabSetUpBlock extends Block {
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    public LabSetUpBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_284180_(MapColor.f_283818_)
                .m_60913_(11f, 25f)
                .m_60918_(SoundType.f_56743_));
        m_49959_(((BlockState) this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public void m_6807_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean isMoving) {
        super.m_6807_(state, world, pos, oldState, isMoving);
        world.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 5f, 1f);

        // Both states start from each block's default state (m_49966_), so only the facing copied
        // below differs from the default.
        BlockState dataBaseState = FindMeBlocks.DATA_BASE.get().m_49966_();
        BlockState entryMakerState = FindMeBlocks.ENTRY_MAKER.get().m_49966_();

        // The property is looked up by FACING's name in DATA_BASE's own state definition, so that
        // block may use a different DirectionProperty instance. If it has no property of that
        // name, or the property is not a DirectionProperty, nothing is written at pos and this
        // block stays.
        if (dataBaseState.m_60734_().m_49965_().m_61081_(FACING.m_61708_()) instanceof DirectionProperty fp_dataBase)
            world.m_7731_(pos, dataBaseState.m_61124_(fp_dataBase, state.m_61143_(FACING)), 3);

        // The same lookup for ENTRY_MAKER; on a match it goes exactly one block up, so pos (4, 70,
        // -2) gives (4, 71, -2). Its placement does not depend on whether the DATA_BASE write
        // above happened.
        if (entryMakerState.m_60734_().m_49965_().m_61081_(FACING.m_61708_()) instanceof DirectionProperty fp_entryMaker)
            world.m_7731_(new BlockPos(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_()), entryMakerState.m_61124_(fp_entryMaker, state.m_61143_(FACING)), 3);

        // Particles are sent only through a ServerLevel, so this step does nothing on the client.
        // x and z are the whole-number block coordinates, while y is raised by 0.5; the fourth
        // argument comes from a new random source with bounds 5 and 7.
        if (world instanceof ServerLevel serverLevel)
            serverLevel.m_8767_(ParticleTypes.f_123813_, pos.m_123341_(), pos.m_123342_() + 0.5d, pos.m_123343_(), Mth.m_216271_(RandomSource.m_216327_(), 5, 7), 1.5d, 1.5d ,1.5d, 1d);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Returns 15 for every state and position.
        return 15;
    }

    @Override
    public void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING has to be added here for the constructor, the placement, rotation and mirror
        // overrides, and the facing copied onto the two placed blocks in m_6807_.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        // As in EntryMakerBlock, the context's m_8125_ direction is passed through m_122424_, and
        // a null result from super throws here.
        return Objects.requireNonNull(super.m_5573_(context)).m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public @NotNull BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }
    public @NotNull BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirrored direction is handed to state.m_60717_ rather than set on FACING directly.
        return state.m_60717_(mirrorIn.m_54846_((Direction) state.m_61143_(FACING)));
    }

    @Override
    public void m_5871_(@NotNull ItemStack itemStack, @Nullable BlockGetter blockGetter, @NotNull List<Component> list, @NotNull TooltipFlag tooltipFlag) {
        super.m_5871_(itemStack, blockGetter, list, tooltipFlag);

        // Each \n-separated line of the translated text becomes its own Component after the lines
        // from super; String.split drops trailing empty lines.
        String hoverText = Component.m_237115_("block.find_me.lab_set_up_tooltip").getString();

        for (String line : hoverText.split("\n")) {
            list.add(Component.m_237113_(line));
        }
    }
}
