/*
 * A block with a facing direction that owns an EntryMakerBlockEntity and opens the CreateEntryMenu
 * screen when used. The screen opens only on the server, and only if block entities exist both at
 * this block's position and at the position one block below. openGUI first writes the block's
 * coordinates into static fields of CreateEntryMenu, so the menu reads shared state that the most
 * recent call overwrote. FACING is added in m_7926_, set to NORTH in the constructor, and changed
 * by the placement, rotation and mirror overrides. When the block is replaced by a different
 * block, the block entity is passed to Containers.m_19002_.
 */
package find.me.find_me.blocks;

import find.me.find_me.blocks.entity.EntryMakerBlockEntity;
import find.me.find_me.world.gui.CreateEntryMenu;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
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
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntryMakerBlock extends Block implements EntityBlock {
    /**
     * This is the same property instance as DirectionalBlock.f_52588_, not a new property, so code
     * that compares against that field sees this one.
     */
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    public EntryMakerBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_284180_(MapColor.f_283818_)
                .m_60913_(9f, 25f)
                .m_60918_(SoundType.f_56743_));
        // The starting state sets FACING to NORTH; FACING is added to the builder in m_7926_,
        // which the other overrides rely on.
        m_49959_(((BlockState) this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public int m_7753_(@NotNull BlockState state, @NotNull BlockGetter worldIn, @NotNull BlockPos pos) {
        // Returns 15 for every state and position, ignoring all three arguments.
        return 15;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState blockstate, @NotNull Level world, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        super.m_6227_(blockstate, world, pos, player, hand, hit);
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        BlockPos.m_274561_(x, y, z);

        // Both block entities must be present: using the block at (10, 64, 10) also needs one at
        // (10, 63, 10), or nothing opens.
        BlockEntity blockEntity = world.m_7702_(pos);

        BlockPos basePos = new BlockPos(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_());

        BlockEntity baseEntity = world.m_7702_(basePos);

        if (blockEntity != null && baseEntity != null) {
            if (!world.m_5776_()) {
                // Сервер вызывает GUI
                openGUI(player, world, pos);
            }
        }
        // SUCCESS is returned on both sides and whether or not the screen opened, so the use
        // counts as handled even when a block entity is missing.
        return InteractionResult.SUCCESS;
    }

    /**
     * Static, so it can be called with any LevelAccessor. The static coordinates are written for
     * every kind of player, but a screen opens only for a ServerPlayer.
     */
    public static void openGUI(Player player, LevelAccessor world, BlockPos pos) {
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        CreateEntryMenu.blockX = pos.m_123341_();
        CreateEntryMenu.blockY = pos.m_123342_();
        CreateEntryMenu.blockZ = pos.m_123343_();

        if (player instanceof ServerPlayer serverPlayer) {
            // Built from the player's coordinates, not from pos, so the position written to the
            // buffer and passed to openScreen belongs to the player; the block's own position
            // reaches the menu only through the static fields.
            BlockPos blockPos = BlockPos.m_274561_(x, y, z);
            NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                @Override
                public @NotNull Component m_5446_() {
                    return Component.m_237113_("CreateEntry");
                }

                @Override
                public @NotNull AbstractContainerMenu m_7208_(int id, @NotNull Inventory inventory, @NotNull Player player) {
                    // Each menu gets a new unpooled FriendlyByteBuf holding blockPos, written by
                    // m_130064_, as its extra data.
                    return new CreateEntryMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(blockPos));
                }
            }, blockPos);
        }
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState blockstate, Level world, BlockPos blockPos, Player player, boolean willHarvest, FluidState fluid) {
        boolean byPlayer = super.onDestroyedByPlayer(blockstate, world, blockPos, player, willHarvest, fluid);

        return byPlayer;
    }

    @Override
    public void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        // The facing comes from the context's m_8125_ direction passed through m_122424_.
        // requireNonNull makes a null result from super throw a NullPointerException here rather
        // than later.
        return Objects.requireNonNull(super.m_5573_(context)).m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public @NotNull BlockState m_6843_(BlockState state, Rotation rot) {
        // Maps the current FACING through rot.m_55954_ and stores the result back in FACING.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }


    public @NotNull BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Unlike rotation, the mirrored direction is not set directly; it is handed to
        // state.m_60717_.
        return state.m_60717_(mirrorIn.m_54846_((Direction) state.m_61143_(FACING)));
    }

    public @Nullable MenuProvider m_7246_(@NotNull BlockState state, Level worldIn, @NotNull BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        // The block entity is returned only if it implements MenuProvider; any other block entity,
        // or none, gives null.
        return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
    }

    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Creates a new EntryMakerBlockEntity for every position, without checking the state.
        return new EntryMakerBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // The result of super is ignored; the answer comes from the block entity's m_7531_, and is
        // false when there is no block entity at pos.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }

    @Override
    public void m_6810_(BlockState state, @NotNull Level world, @NotNull BlockPos pos, BlockState newState, boolean isMoving) {
        // Everything here, super included, runs only when m_60734_ differs between the old and new
        // state, so a state change that keeps the same block skips all of it.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);

            if (blockEntity instanceof EntryMakerBlockEntity entryMakerBlockEntity) {
                // The block entity is read and passed on before super.m_6810_ runs; m_46717_ is
                // then called with this block.
                Containers.m_19002_(world, pos, entryMakerBlockEntity);
                world.m_46717_(pos, this);
            }
            super.m_6810_(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public boolean m_7278_(@NotNull BlockState state) {
        // Returns true for every state.
        return true;
    }

    @Override
    public int m_6782_(@NotNull BlockState blockState, Level world, @NotNull BlockPos pos) {
        BlockEntity tileEntity = world.m_7702_(pos);
        // The value comes from AbstractContainerMenu.m_38938_ applied to the block entity; any
        // other block entity, or none, gives 0.
        if (tileEntity instanceof EntryMakerBlockEntity entryMakerBlockEntity)
            return AbstractContainerMenu.m_38938_(entryMakerBlockEntity);
        return 0;
    }

    @Override
    public void m_5871_(ItemStack itemStack, @Nullable BlockGetter blockGetter, List<Component> list, TooltipFlag tooltipFlag) {
        super.m_5871_(itemStack, blockGetter, list, tooltipFlag);

        // The translated text is added after the lines from super, one Component per line split on
        // \n. For example, "A\nB" adds "A" and "B". An empty text adds one empty line, and a
        // trailing \n adds nothing, because String.split drops trailing empty strings.
        String hoverText = Component.m_237115_("block.find_me.entry_maker_tooltip").getString();

        for (String line : hoverText.split("\n")) {
            list.add(Component.m_237113_(line));
        }
    }
}
