/*
 * Passes a random value drawn between 7 and 20 to m_38705_ on the player's m_36324_(), after the
 * base Event.playEvent call.
 */
package find.me.find_me.events.player;

import find.me.find_me.api.event.Event;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SetHungerEvent extends Event {
    public SetHungerEvent(String gameruleName_, int chance) {
        super(gameruleName_, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        player.m_36324_().m_38705_(Mth.m_216271_(RandomSource.m_216327_(), 7, 20));
    }
}
