/*
 * When the player's level passes the m_5776_ check, adds a full-screen overlay with the texture id
 * shown, full opacity in all four components and a final argument of 460. It also plays
 * FindMeSounds.OH_NO at the player's position. Otherwise only the base playEvent runs.
 */
package find.me.find_me.events.others;

import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.overlays.Overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;

import org.joml.Vector4f;

public class StupidEvent extends Event {
    public StupidEvent(String id, int chance) {
        super(id, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        // The guard tests the player's own level, not the world argument.
        if(player.m_9236_().m_5776_()){
            Overlay.addOverlay(new Overlay("oh_no_the_dive_rocket_launcher_take_action_regarding_that_individual", 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), new Vec2(1, 1), 0, new Vector4f(255), 460));
            player.m_9236_().m_245747_(player.m_20183_(), FindMeSounds.OH_NO.get(), SoundSource.PLAYERS, 15, 1, true);
        }
    }
}
