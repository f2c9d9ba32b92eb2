/*
 * Sends the player one chat message whose translation key is event.chat. followed by Mth.m_216271_
 * of 1 and 4, only when the player's level fails the m_5776_ check.
 */
package find.me.find_me.events.others;

import find.me.find_me.api.event.Event;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RandomChatTextEvent extends Event {
    public RandomChatTextEvent(String id, int chance) {
        super(id, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        // super.playEvent is never called here, unlike every other Event subclass shown, so the
        // base play behaviour is skipped.
        if(!player.m_9236_().m_5776_())
            player.m_5661_(Component.m_237115_("event.chat." + Mth.m_216271_(RandomSource.m_216327_(), 1, 4)), false);
    }
}
