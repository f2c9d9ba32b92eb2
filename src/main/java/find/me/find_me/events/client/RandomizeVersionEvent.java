/*
 * On play, and only where world.m_5776_() is true, calls PlayerClientVariables.randomizeVersion
 * once. No tick or end behaviour is added here.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.data.PlayerClientVariables;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RandomizeVersionEvent extends Event {
    public RandomizeVersionEvent(String name, int chance) {
        super(name, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        if (!world.m_5776_()) return;
        PlayerClientVariables.randomizeVersion();
    }
}
