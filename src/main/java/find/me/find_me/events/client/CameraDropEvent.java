/*
 * Drives the shared static ClientSideHandler.cameraY through a timed event. Play seeds it at 0.05,
 * each tick grows it, and end sets it back to 0. Each step runs only where world.m_5776_() is
 * true.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.handlers.ClientSideHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CameraDropEvent extends Event {
    public CameraDropEvent(String name, int chance, int length) {
        super(name, chance, length);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        if (!world.m_5776_()) return;

        ClientSideHandler.cameraY = 0.05f;
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);
        if (!world.m_5776_()) return;

        // Growth compounds because each tick multiplies by 1 + 2 * cameraY: 0.05 becomes 0.055,
        // then about 0.061. The rate rises with the value, and nothing here caps it before
        // endEvent resets it.
        ClientSideHandler.cameraY *= 1f + ClientSideHandler.cameraY * 2f;
    }

    @Override
    public void endEvent(Player player, LevelAccessor world) {
        super.endEvent(player, world);
        if (!world.m_5776_()) return;

        ClientSideHandler.cameraY = 0f;
    }
}
