/*
 * Gives the player the ADRENALINE effect from FindMeEffects through MobEffectHandler each time it
 * runs, with the third argument drawn at random from 5 to 7, since nextInt excludes its upper
 * bound of 8.
 */
package find.me.find_me.events.cave;

import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMeEffects;

import java.util.Random;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class AdrenalineEvent extends Event {
    public AdrenalineEvent(String identifier, int chance) {
        super(identifier, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        Random random = new Random();
        MobEffectHandler.giveMobEffect(player, FindMeEffects.ADRENALINE.get(), random.nextInt(5, 8), 0, false, false);
    }
}
