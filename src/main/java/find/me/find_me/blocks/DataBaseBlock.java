/*
 * DataBaseBlock is a facing-aware block backed by a DataBaseBlockEntity. Using it on the server
 * opens the DataBaseGUI menu through NetworkHooks, then grants progression based on strings and
 * numbers kept in the block entity's persistent data. FACING lives in the block state: it starts
 * as NORTH, m_5573_ derives it from the placement context, and m_6843_ and m_6943_ rewrite it.
 * Removal, event and signal hooks all look up the block entity at the same position and act on it.
 * Placing the block as a ServerPlayer unlocks two recipes through ProgressionHelper.
 */
package find.me.find_me.blocks;

import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.blocks.entity.DataBaseBlockEntity;
import find.me.find_me.world.gui.DataBaseGUIMenu;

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
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataBaseBlock extends Block implements EntityBlock {
    /**
     * FACING is the only property this class adds in m_7926_, and every method that builds a state
     * below writes or reads it.
     */
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    public DataBaseBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283818_)
                .m_60913_(9, 25)
                .m_60918_(SoundType.f_56743_));
        // The default state takes whatever m_61090_ yields and only pins FACING to NORTH, so any
        // state not set through m_5573_ faces north.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public int m_7753_(@NotNull BlockState state, @NotNull BlockGetter worldIn, @NotNull BlockPos pos) {
        // Returns 15 for every state and position, with no dependence on FACING.
        return 15;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState blockstate, @NotNull Level world, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // The result of super is ignored, and this method returns SUCCESS whatever happens below.
        super.m_6227_(blockstate, world, pos, player, hand, hit);
        BlockEntity blockEntity = world.m_7702_(pos);
        // openGUI runs only when m_5776_ is false, and it also does nothing unless the player is a
        // ServerPlayer.
        if (!world.m_5776_()) {
            openGUI(player, world, pos);
        }

        // Both checks need a block entity at pos and a ServerPlayer, so they read whatever data
        // the entity held before this use.
        if (blockEntity != null && player instanceof ServerPlayer serverplayer) {
            // Any non-empty string under "Type0" qualifies for one_entry, and checkAdvancement
            // skips the give call when it reports the player already has it.
            if (!blockEntity.getPersistentData().m_128461_("Type0").equals("") && !ProgressionHelper.checkAdvancement("one_entry", serverplayer)) {
                ProgressionHelper.giveAdvancement("one_entry", serverplayer);
            }
            // Scans the keys Stars0 through Stars5. A single value of 3 or more, for example
            // Stars4 = 3.0, earns three_stars, and the loop keeps calling checkAdvancement for the
            // remaining keys.
            for (int i = 0; i < 6; i++) {
                if (blockEntity.getPersistentData().m_128457_("Stars" + i) >= 3 && !ProgressionHelper.checkAdvancement("three_stars", serverplayer)) {
                    ProgressionHelper.giveAdvancement("three_stars", serverplayer);
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * This is static, so callers outside the block can open the same menu; any player that is not
     * a ServerPlayer gets no effect.
     */
    public static void openGUI(Player player, LevelAccessor world, BlockPos pos) {
        // The coordinates are copied to doubles and rebuilt into blockPos. That single value is
        // captured by the anonymous provider and also passed to openScreen, so both see the same
        // position.
        double x = pos.m_123341_();
        double y = pos.m_123342_();
        double z = pos.m_123343_();
        if (player instanceof ServerPlayer serverPlayer) {
            BlockPos blockPos = BlockPos.m_274561_(x, y, z);
            NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                @Override
                public @NotNull Component m_5446_() {
                    // The title comes from the fixed text DataBaseGUI, not from a translation key.
                    return Component.m_237113_("DataBaseGUI");
                }

                @Override
                public @NotNull AbstractContainerMenu m_7208_(int id, @NotNull Inventory inventory, @NotNull Player menuPlayer) {
                    // Each menu creation builds its own FriendlyByteBuf by calling m_130064_ with
                    // blockPos on it, so DataBaseGUIMenu gets the position along with the id and
                    // inventory.
                    return new DataBaseGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(blockPos));
                }
            }, blockPos);
        }
    }

    @Override
    public void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING must be registered here, or the constructor and the methods below could not set
        // it on a state.
        builder.m_61104_(new Property[]{FACING});
    }

    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        // requireNonNull turns a null state from super into a NullPointerException instead of
        // returning null.
        return Objects.requireNonNull(super.m_5573_(context)).m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING changes: its current value is passed through rot.m_55954_.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public @NotNull BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is applied as m_60717_ with whatever mirrorIn.m_54846_ returns for the
        // current FACING.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public MenuProvider m_7246_(@NotNull BlockState state, Level worldIn, @NotNull BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        // Yields the block entity only when it implements MenuProvider, and null otherwise.
        return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Every placement creates a fresh DataBaseBlockEntity bound to this position and state.
        return new DataBaseBlockEntity(pos, state);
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
        // Changes that keep the same block, such as a FACING change, skip this whole branch,
        // including the super call, so the block entity and its contents stay in place.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof DataBaseBlockEntity dataBaseBlockEntity) {
                // Only a DataBaseBlockEntity is passed to Containers.m_19002_ and then to
                // m_46717_; any other entity type goes straight to super.
                Containers.m_19002_(world, pos, dataBaseBlockEntity);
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
        // Falls back to 0 when no DataBaseBlockEntity is at pos.
        return tileEntity instanceof DataBaseBlockEntity dataBaseBlockEntity ? AbstractContainerMenu.m_38938_(dataBaseBlockEntity) : 0;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter getter, List<Component> list, TooltipFlag flag) {
        super.m_5871_(stack, getter, list, flag);
        // The translated text is split on newline characters so each part becomes its own tooltip
        // line; "A\nB" gives two lines, "A" and "B".
        String hoverText = Component.m_237115_("block.find_me.data_base_tooltip").getString();
        for (String line : hoverText.split("\\n")) {
            list.add(Component.m_237113_(line));
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only a ServerPlayer placer receives the two recipes; other entities and a null placer
        // get nothing.
        if (placer instanceof ServerPlayer serverPlayer) {
            ProgressionHelper.giveRecipe(serverPlayer, "entry_maker_recipe");
            ProgressionHelper.giveRecipe(serverPlayer, "sound_recorder_recipe");
        }
    }
}
