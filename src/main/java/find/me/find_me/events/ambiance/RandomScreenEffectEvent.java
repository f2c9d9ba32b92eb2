/*
 * An ambient event built from an id and a chance; playing it runs only the base AmbientEvent
 * behaviour.
 */
package find.me.find_me.events.ambiance;

import find.me.find_me.api.event.ambiance.AmbientEvent;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RandomScreenEffectEvent extends AmbientEvent {
	public RandomScreenEffectEvent(String id, int chance) {
		super(id, chance);
	}

	@Override
	public void playEvent(Player player, LevelAccessor world) {
		super.playEvent(player, world);
	}
}
