/*
 * Breaks a player's pillar when they stand at least two blocks above a chasing entity.
 * normalChasePrevention runs a check only when LevelDataExt.WaitForGametime(level, 5) returns
 * true. EnemyPreventPillaring then tests the height gap and the blocks under the player, and on a
 * server level fills the column down to the chaser's height with air and plays a sound just below
 * the player.
 */
package find.me.find_me.api.entity;

import find.me.find_me.api.level.LevelDataExt;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class EntityChaseHelper {
	public static void normalChasePrevention(Player player, Entity entityChaser) {
		if (LevelDataExt.WaitForGametime(player.m_9236_(), 5)) {
			EnemyPreventPillaring(player, entityChaser);
		}
	}

	public static void EnemyPreventPillaring(Player player, Entity entityChaser) {
		BlockPos blockPos = player.m_20183_();
		// With the player at y 70 and the chaser at 66 this passes, and the fill spans ~ to ~-4,
		// clearing y 70 down to 66.
		if (player.m_20183_().m_123342_() >= entityChaser.m_20183_().m_123342_() + 2) {
			if (shouldRemovePillar(player)) {
				if (player.m_9236_() instanceof ServerLevel serverLevel) {
					// Clears the column from the player down to the chaser's height
					serverLevel.m_7654_().m_129892_()
							.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(blockPos.m_123341_(),
									blockPos.m_123342_(), blockPos.m_123343_()), Vec2.f_82462_, serverLevel, 4, "",
									Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(),
									("fill ~ ~ ~ ~ ~" + (entityChaser.m_20183_().m_123342_() - blockPos.m_123342_())
											+ " ~ minecraft:air destroy"));
					serverLevel
							.m_5594_(null, new BlockPos(blockPos.m_123341_(), blockPos.m_123342_() - 1, blockPos.m_123343_()),
									SoundEvents.f_12601_, SoundSource.BLOCKS, 5, 1);
				}
			}
		}
	}

	/**
	 * Looks at the block under the player and its four side neighbours, counting the neighbours
	 * that pass both m_60795_ and m_45527_. Two or three counted gives true, and four gives true
	 * only when the block under the player fails m_60795_; zero or one gives false.
	 */
	private static boolean shouldRemovePillar(Player player) {
		BlockPos blockPos = new BlockPos(player.m_20183_().m_123341_(), player.m_20183_().m_123342_() - 1,
				player.m_20183_().m_123343_());
		int counter = 0;
		for (int i = 0; i < 4; i++) {
			// x and z reset on each pass, so i selects exactly one of +x, -x, +z and -z.
			int x = 0;
			int z = 0;
				if (i == 0) {
				x = x + 1;
			} else if (i == 1) {
				x = x - 1;
			} else if (i == 2) {
				z = z + 1;
			} else {
				z = z - 1;
			}
			BlockPos newBlockPos = new BlockPos(blockPos.m_123341_() + x,
					blockPos.m_123342_(), blockPos.m_123343_() + z);
			if (player.m_9236_().m_8055_(newBlockPos).m_60795_() && player.m_9236_().m_45527_(newBlockPos)) {
				counter++;
			}
		}
		if (counter == 4 && player.m_9236_().m_8055_(blockPos).m_60795_()) {
			return false;
		}
		return counter >= 2;
	}
}
