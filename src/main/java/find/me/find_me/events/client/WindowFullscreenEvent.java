/*
 * Holds the window state reported by m_85440_ for the event's length. Play sets
 * PlayerClientVariables.fullscreen. Each tick calls m_85438_ whenever m_85440_() is false. End
 * clears the flag and calls m_85438_ once more if m_85440_() is true. Every step returns early
 * unless world.m_5776_() is true.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.data.PlayerClientVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class WindowFullscreenEvent extends Event {
    /**
     * Reset to 0 at play and at end, and raised by one on each tick in between.
     */
    private int fullscreenTimer = 0;

    public WindowFullscreenEvent(String name, int chance, int length) {
        super(name, chance, length);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        if (!world.m_5776_()) return;
        PlayerClientVariables.fullscreen = true;
        fullscreenTimer = 0;
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);
        if (!world.m_5776_()) return;

        ++fullscreenTimer;

        // keep forcing fullscreen while the event runs
        if (!Minecraft.m_91087_().m_91268_().m_85440_()) {
            // bypassFullscreen is true only for the length of the m_85438_ call and false again
            // right after. Other code that checks it sees true just during this call. endEvent
            // uses the same bracketing.
            PlayerClientVariables.bypassFullscreen = true;
            Minecraft.m_91087_().m_91268_().m_85438_();
            PlayerClientVariables.bypassFullscreen = false;
        }
    }

    @Override
    public void endEvent(Player player, LevelAccessor world) {
        super.endEvent(player, world);
        if (!world.m_5776_()) return;

        PlayerClientVariables.fullscreen = false;
        fullscreenTimer = 0;
        if (Minecraft.m_91087_().m_91268_().m_85440_()) {
            PlayerClientVariables.bypassFullscreen = true;
            Minecraft.m_91087_().m_91268_().m_85438_();
            PlayerClientVariables.bypassFullscreen = false;
        }
    }
}
