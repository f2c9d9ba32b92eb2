/*
 * Sends every dimension change event to the three dimension handlers in turn. Each handler acts
 * only on its own destination, except that Rehten also sends a shader-off packet for every other
 * destination.
 */
package find.me.find_me.world.dimension;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerDimensionChange {
    @SubscribeEvent
    public static void PlayerEnterDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        ImHereDimension.playerEnterHere(event);
        TheDeceasedDimension.playerEnterHere(event);
        RehtenDimension.playerEnterHere(event);
    }
}
