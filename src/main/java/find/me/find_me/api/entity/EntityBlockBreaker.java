/*
 * Digs blocks out around an entity by picking random offsets from its rounded position and running
 * a one-block fill with air in destroy mode at each spot, through the server's command dispatcher.
 * The vertical range depends on whether the entity is above the player returned by
 * m_45930_(entity, 350), and caller values widen or shift the box. Spots whose block passes
 * m_60795_, is a LiquidBlock, or is in cantDestroy are skipped.
 */
package find.me.find_me.api.entity;

import java.util.List;
import java.util.Random;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class EntityBlockBreaker {
	/**
	 * cantDestroy must be mutable, because each call appends Blocks.f_50016_ to it, so the
	 * caller's list grows by one entry per call even when no player is found.
	 */
	public static void BreakBlocks(Entity entity, LevelAccessor world, ServerLevel serverLevel, int extraXTearing,
			int extraYTearingUp, double multiplerRepeat, int extraYTearingDown, int widthOffest, boolean tearToPlayer,
			boolean bypassPlayerPos, List<Block> cantDestroy) {
		// The loop runs Math.round(8 * multiplerRepeat) times, so 1.5 gives 12 picks, and two
		// picks may land on the same spot.
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// Restricted Blocks
		cantDestroy.add(Blocks.f_50016_);

		// Nearest player
		Player player = world.m_45930_(entity, 350);
		if (player == null) {
			// With no player there is no height to compare against, so no blocks are touched.
			return;
		}

		// Main Randoms
		Random random = new Random();

		// The amount of times the algorithm happens with multirepeat
		for (int index0 = 0; index0 < Math.round(8 * multiplerRepeat); index0++) {
			// X
			double Random_X = random.nextInt(-4 - extraXTearing, 4 + extraXTearing);
			// nextInt(origin, bound) excludes the bound, so with zero extras X and Z fall in
			// -4..3. Y falls in -2..1 above the player without tearToPlayer and -1..1 with it, and
			// otherwise in 0..2 without tearToPlayer and -1..2 with it.
			double Random_Y;
			// Y
			if (y > player.m_20186_() && !bypassPlayerPos) {
				if (tearToPlayer) {
					Random_Y = random.nextInt(-1 - extraYTearingDown, 2 + extraYTearingUp);
				} else {
					Random_Y = random.nextInt(-2 - extraYTearingDown, 2 + extraYTearingUp);
				}
			} else {
				if (tearToPlayer) {
					Random_Y = random.nextInt(-1, 3 + extraYTearingUp);
				} else {
					Random_Y = random.nextInt(0, 3 + extraYTearingUp);
				}
			}
			// Z
			double Random_Z = random.nextInt(-4 - extraXTearing, 4 + extraXTearing);
			// Widthness
			Random_X = Random_X + widthOffest;
			// widthOffest is added to both X and Z, so the box shifts diagonally; an offset of 2
			// turns -4..3 into -2..5 on each axis. The offsets are doubles, so the fill text reads
			// like ~-2.0.
			Random_Z = Random_Z + widthOffest;

			// Main Algorithm

			if (!world.m_8055_(BlockPos.m_274561_(Math.round(x) + Random_X, Math.round(y) + Random_Y,
					Math.round(z) + Random_Z)).m_60795_()
					&& !(world.m_8055_(BlockPos.m_274561_(Math.round(x) + Random_X, Math.round(y) + Random_Y,
							Math.round(z) + Random_Z)).m_60734_() instanceof LiquidBlock)
					&& !cantDestroy.contains(world
							.m_8055_(BlockPos.m_274561_(Math.round(x) + Random_X, Math.round(y) + Random_Y,
									Math.round(z) + Random_Z))
							.m_60734_())) {
				// The source is at the entity's rounded position, so the ~ offsets make a one-block
				// fill at the chosen spot.
				serverLevel.m_7654_().m_129892_()
						.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								new Vec3(Math.round(x), Math.round(y), Math.round(z)), Vec2.f_82462_,
								serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(),
								("fill ~" + Random_X + " ~" + Random_Y + " ~" + Random_Z + " ~" + Random_X + " ~"
										+ Random_Y + " ~" + Random_Z + " minecraft:air destroy"));
			}
		}
	}
}
