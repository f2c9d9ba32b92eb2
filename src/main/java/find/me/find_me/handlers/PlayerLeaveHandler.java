/*
 * On logout, ends a running window_fullscreen client event, then clears DoClientEvent and syncs
 * the player's variables. The handler is registered only for the DEDICATED_SERVER distribution.
 */
package find.me.find_me.handlers;

import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.data.FindMePlayerVariables;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.DEDICATED_SERVER})
public class PlayerLeaveHandler {

    @SubscribeEvent
    public static void PlayerLeaving(PlayerEvent.PlayerLoggedOutEvent event) {
        Player entity = event.getEntity();
        FindMePlayerVariables.PlayerVariables variables = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        // endEvent runs only for this one value; any other value is just cleared below.
        if (variables.DoClientEvent.equals("window_fullscreen")) {
            FindMeEvents.windowFullscreen.endEvent(entity, entity.m_9236_());
        }

        variables.DoClientEvent = "";

        variables.syncPlayerVariables(entity);

    }

}
