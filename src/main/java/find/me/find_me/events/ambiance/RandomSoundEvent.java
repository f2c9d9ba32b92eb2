/*
 * An ambient event that, after the base behaviour, plays a whoosh sound at a random spot 50 to 100
 * blocks out on both horizontal axes from the player. The sound plays at volume 15 and at the
 * player's block Y. The spot is searched for at most 51 times, and if none is found no sound
 * plays.
 */
package find.me.find_me.events.ambiance;

import find.me.find_me.api.event.ambiance.AmbientEvent;
import find.me.find_me.data.FindMeSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RandomSoundEvent extends AmbientEvent {

	public RandomSoundEvent(String id, int chance) {
		super(id, chance);
	}

	@Override
	public void playEvent(Player player, LevelAccessor world) {
		super.playEvent(player, world);
		if (!world.m_5776_()) {
			double x = player.m_20185_();
			double y = player.m_20186_();
			double z = player.m_20189_();
			int count = 0;
			while (true) {
				double randomX = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
				double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
				// An offset is rejected when either axis is within (-50, 50): (70, -60) is
				// accepted, but (70, 20) is retried.
				if ((randomX < 50 && randomX > -50) || (randomZ < 50 && randomZ > -50)) {
					if (count >= 50) {
						break;
					} else {
						count++;
					}
				} else {
					// The box is centred on the triggering player's own position.
					List<Player> playerList = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 125, 125, 125), e -> true);
					if (!playerList.isEmpty()) {
						// Each part is truncated on its own, so x = 10.9 plus offset 60.7 gives
						// 70, not 71.
						int newX = (int) x + (int) randomX;
						int newZ = (int) z + (int) randomZ;
						world.m_5594_(null, new BlockPos(newX, player.m_146904_(), newZ), (SoundEvent) FindMeSounds.BETTER_WHOOSH.get(), SoundSource.AMBIENT, 15, 1);
					}
					break;
				}
			}
		}
	}
}
