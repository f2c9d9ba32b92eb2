/*
 * Adds one full-size "black" overlay when the event plays, but only where world.m_5776_() is true.
 * It spans from 0,0 to the two values from m_85445_ and m_85446_, with a 255 colour vector and a
 * final argument of 4.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.overlays.Overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;

import org.joml.Vector4f;

public class BlackOverlayEvent extends Event {
    public BlackOverlayEvent(String name, int chance) {
        super(name, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        if (!world.m_5776_()) return;

        Overlay.addOverlay(new Overlay("black", 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(),
                new Vec2(1, 1), 0f, new Vector4f(255), 4));
    }
}
