/*
 * A block that, when used, sends the player to the dimension named "find_me:im_here" through
 * PlayerTeleportDimensionAPI. Where the player's level reports m_5776_ true, it also clears
 * PlayerClientVariables.inNether. Its properties pass 100000000 and 1000000000 to m_60913_, a
 * constant 7 to m_60953_, and two predicates that return true for every state, getter and
 * position.
 */
package find.me.find_me.blocks;

import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.data.PlayerClientVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class ExitBlock extends Block {
	public ExitBlock() {
		super(BlockBehaviour.Properties
				.m_284310_()
				.m_284180_(MapColor.f_283818_)
				.m_60918_(SoundType.f_56744_)
				.m_60913_(100000000f, 1000000000f)
				.m_60953_(s -> 7)
				.m_60982_((bs, br, bp) -> true)
				.m_60991_((bs, br, bp) -> true));
	}

	@Override
	public @NotNull InteractionResult m_6227_(@NotNull BlockState blockstate,
											  @NotNull Level world, @NotNull BlockPos pos,
											  @NotNull Player player,
											  @NotNull InteractionHand hand,
											  @NotNull BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, player, hand, hit);
		// No side check comes before this call, so it runs on whichever side this method runs on.
		PlayerTeleportDimensionAPI.TeleportEntity(player, "find_me:im_here");

		// The flag is cleared only where m_5776_ is true, the opposite of the check
		// EntryMakerBlock uses before opening its screen.
		if (player.m_9236_().m_5776_())
			PlayerClientVariables.inNether = false;
		// SUCCESS is returned in every case, with no check of whether the teleport moved the
		// player.
		return InteractionResult.SUCCESS;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}
