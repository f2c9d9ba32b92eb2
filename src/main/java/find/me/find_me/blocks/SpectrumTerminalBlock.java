/*
 * A directional terminal block whose block entity stores a "power" boolean in its persistent data
 * and whose FREQUENCY state property reports activity. Using the block toggles power and sets
 * FREQUENCY to 1 when on or 0 when off. While powered, each random tick has a one-in-ten chance to
 * ask TerminalNetworkAPI.findEntities for a harm level; a nonzero level raises FREQUENCY to 2 or 3
 * and plays a Morse sound scaled by that level. On other ticks FREQUENCY steps back down toward 1.
 * The block entity also backs removal drops, menus, block events and the comparator output.
 */
package find.me.find_me.blocks;

import find.me.find_me.api.block.TerminalNetworkAPI;
import find.me.find_me.blocks.entity.SpectrumTerminalBlockEntity;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.network.packets.LocalSoundPacketHelper;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpectrumTerminalBlock extends Block implements EntityBlock {

    /**
     * 0 means powered off, 1 powered and idle, and 2 or 3 a recent signal whose value tracks the
     * harm level.
     */
    public static final IntegerProperty FREQUENCY = IntegerProperty.m_61631_("frequency", 0, 3);
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    public SpectrumTerminalBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(10.0f, 27.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60999_());
        this.m_49959_((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public int m_7753_(@NotNull BlockState bs, @NotNull BlockGetter br, @NotNull BlockPos bp) {return 15;}

    @Override
    @NotNull
    public InteractionResult m_6227_(@NotNull BlockState blockstate, @NotNull Level world, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        super.m_6227_(blockstate, world, pos, player, hand, hit);
        // The coordinates are rebuilt into a new BlockPos at the same position, and the block
        // entity and state are re-read from the world there.
        double hitX = pos.m_123341_();
        double hitY = pos.m_123342_();
        double hitZ = pos.m_123343_();
        BlockPos blockPos = BlockPos.m_274561_(hitX, hitY, hitZ);
        BlockEntity blockEntity = world.m_7702_(blockPos);
        BlockState blockState = world.m_8055_(blockPos);

        if (blockEntity != null) {
            // A missing "power" key reads as false, so the first use turns the terminal on.
            blockEntity.getPersistentData().m_128379_("power", !blockEntity.getPersistentData().m_128471_("power"));

            int setFrequency = 0;
            if(blockEntity.getPersistentData().m_128471_("power")) {setFrequency = 1;}

            if (blockState.m_60734_().m_49965_().m_61081_("frequency") instanceof IntegerProperty _ip) {
                world.m_7731_(blockPos, (BlockState)blockState.m_61124_(_ip, setFrequency), 3);
            }

            // The state is re-read after the write so the update sent to clients carries the new
            // FREQUENCY.
            blockState = world.m_8055_(blockPos);
            world.m_7260_(blockPos, blockState, blockState, 3);
        }
        // SUCCESS is returned even when there is no block entity and nothing changed.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_214162_(@NotNull BlockState blockState, @NotNull Level level, @NotNull BlockPos blockPos, @NotNull RandomSource randomSource) {
        super.m_214162_(blockState, level, blockPos, randomSource);
        BlockEntity blockEntity = level.m_7702_(blockPos);

        // Unpowered terminals, or ones with no block entity, neither signal nor decay.
        if (blockEntity == null || !blockEntity.getPersistentData().m_128471_("power")) {
            return;
        }

        if (blockState.m_60734_().m_49965_().m_61081_("frequency") instanceof IntegerProperty _ip) {
            // Mth.m_216271_(random, 1, 10) draws from 1 to 10 inclusive, so a signal check happens
            // on about one tick in ten.
            if (Mth.m_216271_(randomSource, 1, 10) == 1) {
                int harmlevel = TerminalNetworkAPI.findEntities(level,blockPos);
                int propertyHarmLevel = harmlevel;
                if(harmlevel == 0){return;}
                // Harm levels of 3 and above are capped at 2, so FREQUENCY becomes 2 or 3 and
                // stays within its range of 0 to 3.
                if(propertyHarmLevel >= 3){propertyHarmLevel = 2;}

                level.m_7731_(blockPos, (BlockState)blockState.m_61124_(_ip, propertyHarmLevel+1), 3);

                // Volume and pitch use the uncapped level: harm 1 gives volume 12 and pitch 1.0,
                // harm 5 gives volume 20 and pitch 2.0.
                LocalSoundPacketHelper.playSound(FindMeSounds.MORSE_MONO.get(),SoundSource.BLOCKS,blockPos,10+harmlevel*2,0.75f+(harmlevel/4.0f));
            } else if(((Integer)blockState.m_61143_(_ip)) > 1) {
                // Without a new signal FREQUENCY drops by one per tick until it reaches 1, so 3
                // decays to 1 in two ticks.
                level.m_7731_(blockPos, (BlockState)blockState.m_61124_(_ip, (Integer)blockState.m_61143_(_ip)-1), 3);
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, FREQUENCY);
    }

    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        // The block faces opposite to the direction the placement context reports, so its front
        // points back toward the player.
        return (BlockState)((BlockState) Objects.requireNonNull(super.m_5573_(context))).m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    @NotNull
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return (BlockState)state.m_61124_(FACING, rot.m_55954_((Direction)state.m_61143_(FACING)));
    }

    @Override
    @NotNull
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring is expressed as the equivalent rotation of FACING.
        return state.m_60717_(mirrorIn.m_54846_((Direction)state.m_61143_(FACING)));
    }

    /**
     * A menu is offered only when the block entity at the position is itself a MenuProvider;
     * otherwise null.
     */
    public MenuProvider m_7246_(@NotNull BlockState state, Level worldIn, @NotNull BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {return new SpectrumTerminalBlockEntity(pos, state);}

    /**
     * Block events are handed to the block entity, and false is returned when there is none.
     */
    @Override
    public boolean m_8133_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }

    @Override
    public void m_6810_(BlockState state, @NotNull Level world, @NotNull BlockPos pos, BlockState newState, boolean isMoving) {
        // Removal work runs only when the block type actually changes, so state changes such as
        // FREQUENCY updates keep the block entity and its contents.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof SpectrumTerminalBlockEntity spectrumTerminalBlockEntity) {
                // The block entity's contents are dropped and neighbours are told the output
                // signal changed before the base removal runs.
                Containers.m_19002_(world, pos, spectrumTerminalBlockEntity);
                world.m_46717_(pos, this);
            }
            super.m_6810_(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public boolean m_7278_(@NotNull BlockState state) {return true;}

    @Override
    public int m_6782_(@NotNull BlockState blockState, Level world, @NotNull BlockPos pos) {
        BlockEntity tileEntity = world.m_7702_(pos);
        // The comparator output is computed from the block entity's container contents, and is 0
        // for any other block entity.
        if (tileEntity instanceof SpectrumTerminalBlockEntity spectrumTerminalBlockEntity)
            return AbstractContainerMenu.m_38938_(spectrumTerminalBlockEntity);
        else
            return 0;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter getter, List<Component> list, TooltipFlag flag) {
        super.m_5871_(stack, getter, list, flag);
        // The translated tooltip is split on newlines so each line becomes its own tooltip
        // component.
        String hoverText = Component.m_237115_("block.find_me.spectrum_terminal_tooltip").getString();

        for(String line : hoverText.split("\n")){
            list.add(Component.m_237113_(line));
        }
    }
}
