/*
 * Passes the command dispatcher and build context from RegisterCommandsEvent to a new
 * FindMeCommand; the instance is not kept, so its constructor carries the work.
 */
package find.me.find_me.registry;

import find.me.find_me.commands.FindMeCommand;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RegisterOthers {

    @SubscribeEvent
    public void register(RegisterCommandsEvent event) {
        new FindMeCommand(event.getDispatcher(), event.getBuildContext());
    }

}
