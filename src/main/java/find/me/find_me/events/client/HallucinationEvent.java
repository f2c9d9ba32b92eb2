/*
 * Shows changing hallucination images over the screen for the event's length. Play picks a
 * starting frame, passes the HALLUCINATION sound to m_245747_ on both sides, and then, only where
 * world.m_5776_() is true, adds a black overlay. Each tick may switch the frame and adds an
 * overlay for it with a random opacity. End sets the shared TextOverlay.blackOpacity to 200.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.overlays.Overlay;
import find.me.find_me.overlays.TextOverlay;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;

import org.joml.Vector4f;

public class HallucinationEvent extends Event {
    public HallucinationEvent(String name, int chance, int length) {
        super(name, chance, length);
    }

    /**
     * Number N of the image hallucinations/hallucination_N, kept in 1 to 5 because nextInt(1, 6)
     * excludes 6. It lasts across ticks, so the image changes only when tickEvent decides to
     * switch.
     */
    private int frame = 1;

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        Random random = new Random();
        frame = random.nextInt(1, 6);
        player.m_9236_().m_245747_(player.m_20183_(), FindMeSounds.HALLUCINATION.get(), SoundSource.PLAYERS, 10, 1, true);
        if (!world.m_5776_()) return;

        Overlay.addOverlay(new Overlay("black", 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(),
                new Vec2(1, 1), 0f, new Vector4f(255), 2));
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);
        if (!world.m_5776_()) return;

        Random random = new Random();
        // Switches with a 1 in 7 chance each tick, since nextInt(1, 8) yields 1 to 7. While on
        // frame 3 there is an extra 1 in 3 chance, so frame 3 tends to be left sooner.
        if (!(random.nextInt(1, 8) != 1) || (frame == 3 && !(random.nextInt(1, 4) != 1))) {
            int old = frame;
            while (frame == old) {
                frame = random.nextInt(1, 6);
                // A draw of 3 is thrown back to old with a 1 in 24 chance, which forces another
                // draw. The loop ends only on a value different from old.
                if (frame == 3 && !(random.nextInt(1, 25) != 1)) frame = old;
            }
        }

        // Drawn anew every tick from 100 to 254, so each tick's image has a different opacity.
        int opacity = random.nextInt(100, 255);
        Overlay.addOverlay(new Overlay("hallucinations/hallucination_" + frame, 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(),
                new Vec2(1, 1), 0f, new Vector4f(opacity), 2));
    }

    @Override
    public void endEvent(Player player, LevelAccessor world) {
        super.endEvent(player, world);
        if (!world.m_5776_()) return;

        TextOverlay.blackOpacity = 200;
    }
}
