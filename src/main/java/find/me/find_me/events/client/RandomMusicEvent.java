/*
 * On play, picks one of the two sounds from listOfSound and passes it to m_245747_ at the player's
 * block. It uses SoundSource.MASTER and the arguments 100, 0.1f and true. There is no side check,
 * so this runs wherever playEvent is called.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMeSounds;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RandomMusicEvent extends Event {
    public RandomMusicEvent(String name, int chance) {
        super(name, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        player.m_9236_().m_245747_(player.m_20183_(), listOfSound().get(Mth.m_216271_(RandomSource.m_216327_(), 0, listOfSound().size() - 1)), SoundSource.MASTER, 100, 0.1f, true);
    }

    /**
     * Builds a new list on every call. playEvent calls it twice, once for the size bound and once
     * for the lookup, and both calls see the same two entries in the same order.
     */
    private List<SoundEvent> listOfSound() {
        return List.of(
                FindMeSounds.GLITCH_CHASE.get(),
                FindMeSounds.MENU.get()
        );
    }
}
