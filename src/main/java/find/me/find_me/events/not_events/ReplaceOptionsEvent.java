/*
 * When played, runs the base playEvent and then, only where world.m_5776_() is true, calls
 * PlayerClientVariables.replaceOptionsWithSaved once. There is no tick behaviour of its own;
 * SaveOptionsEvent makes the saveOptions call.
 */
package find.me.find_me.events.not_events;

import find.me.find_me.api.event.Event;
import find.me.find_me.data.PlayerClientVariables;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ReplaceOptionsEvent extends Event {
    public ReplaceOptionsEvent(String id, int chance) {
        super(id, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        if(!world.m_5776_())
            return;
        PlayerClientVariables.replaceOptionsWithSaved();
    }
}
