/*
 * A block that sends a player who touches it to the "find_me:rehten" dimension, using the
 * TRYING_TELEPORT state flag so that successive contacts alternate between teleporting and
 * resetting. On the client side the touch only sets a client flag. On the server, when
 * RehtenDimension.spawnExit is set, it also moves the player vertically to an air block and calls
 * RehtenDimension.justMakingSpace.
 */
package find.me.find_me.blocks;

import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.world.dimension.RehtenDimension;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;

public class NetherBlock extends Block {

    /**
     * Per-block flag set when a teleport fires and cleared by the next contact, so one contact
     * teleports and the following one only resets.
     */
    public static final BooleanProperty TRYING_TELEPORT = BooleanProperty.m_61465_("trying_teleport");

    public NetherBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283889_)
            .m_60918_(SoundType.f_56744_)
            .m_60913_(1e9f,1e9f)
            .m_60910_()
            .m_60953_(s -> 7)
            .m_60982_((bs,br,bp)->true)
            .m_60991_((bs,br,bp)->true)
        );
        // The default state starts with the flag false, so the first contact after placement
        // teleports.
        this.m_49959_((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(TRYING_TELEPORT, false));
    }

    @Override
    public void m_7892_(@NotNull BlockState blockstate, @NotNull Level world, @NotNull BlockPos pos, @NotNull Entity entity) {
        super.m_7892_(blockstate, world, pos, entity);
        if(entity instanceof Player player) {
            // Falls into the reset path when the state lacks the property, is not the NETHER
            // block, or already has the flag set; a set flag is cleared, and the return skips
            // teleporting on that call.
            if (!(blockstate.m_60734_().m_49965_().m_61081_("trying_teleport") instanceof BooleanProperty _bp) || (
                    !blockstate.m_60713_(FindMeBlocks.NETHER.get()) || blockstate.m_61143_(_bp)
            )) {
                if (blockstate.m_60734_().m_49965_().m_61081_("trying_teleport") instanceof BooleanProperty _bp1 && blockstate.m_61143_(_bp1)) {
                    world.m_7731_(pos, (BlockState) blockstate.m_61124_(_bp1, false), 3);
                }
                return;
            }
            // The flag is written before teleporting, so the next contact takes the reset branch
            // instead of teleporting again.
            world.m_7731_(pos, (BlockState) blockstate.m_61124_(_bp, true), 3);

            PlayerTeleportDimensionAPI.TeleportEntity(player, "find_me:rehten");
            if (player.m_9236_().m_5776_()) {
                PlayerClientVariables.inNether = true;
            } else if (RehtenDimension.spawnExit) {
                // Search upward for air; if that ends above 52, search downward instead
                int y = 0;
                while (!player.m_9236_().m_8055_(BlockPos.m_274561_(player.m_20185_(), player.m_20186_() + y, player.m_20189_())).m_60795_()) y++;
                // Example: player at Y 50 with solid blocks at 50 and 51 and air at 52 gives y = 2
                // and stays; if the first air were at 53, then 53 > 52 and y is recomputed by
                // stepping down from the player's Y.
                if (player.m_20186_() + y > 52) {
                    y = 0;
                    while (!player.m_9236_().m_8055_(BlockPos.m_274561_(player.m_20185_(), player.m_20186_() + y, player.m_20189_())).m_60795_()) y--;
                }
                // Y offset found above, applied with unchanged X and Z.
                player.m_6021_(player.m_20185_(), player.m_20186_() + y, player.m_20189_());
                RehtenDimension.justMakingSpace(player);
            }
        }
    }

    /**
     * The property must be registered here or the lookup by name above finds nothing and the block
     * never teleports.
     */
    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {super.m_7926_(builder);builder.m_61104_(TRYING_TELEPORT);}

    public int m_7753_(BlockState bs, BlockGetter br, BlockPos bp) {return 15;}
}
