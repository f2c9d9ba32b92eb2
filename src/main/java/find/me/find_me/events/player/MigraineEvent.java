/*
 * Plays a timed migraine episode on one player. playEvent picks a sound, applies a mob effect and
 * plays the sound. Where world.m_5776_() is true, it also sets TextOverlay.blackOpacity, shows a
 * message and calls setCorrectSoundInstances. tickEvent then moves eight shared slots of
 * PlayerClientVariables.soundInstances while ticks remain. endEvent calls
 * changeSoundInstancesToSaved, so the three run in that order on the same static state.
 */
package find.me.find_me.events.player;

import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.overlays.TextOverlay;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MigraineEvent extends Event {
    public MigraineEvent(String gameruleName_, int chance, int ticksToExectute) {
        super(gameruleName_, chance, ticksToExectute);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        SoundEvent soundIncantation;
        final Random r = new Random();
        // nextInt(1, 3) excludes 3, so rand is 1 or 2 with even odds; 1 selects MIGRAINE_2 and 2
        // selects MIGRAINE_1.
        int rand = r.nextInt(1, 3);

        if (rand == 1) {
            soundIncantation = FindMeSounds.MIGRAINE_2.get();

        } else {
            soundIncantation = FindMeSounds.MIGRAINE_1.get();
        }

        if (world.m_5776_()) {
            // Reaches the Minecraft instance, so it runs only when world.m_5776_() is true; it
            // sets 1.0 for RECORDS, the source the sound below plays on.
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.RECORDS).m_231514_(1.0);
        }

        MobEffectHandler.giveMobEffect(player, MobEffects.f_19597_, 115, 1,false,false);
        player.m_9236_().m_245747_(player.m_20183_(), soundIncantation, SoundSource.RECORDS, (float) (10), (float) 1, true);

        if (world.m_5776_()) {
            TextOverlay.blackOpacity = 280;
            // The hunger message appears when m_91092_() returns null, the time message otherwise.
            if (Minecraft.m_91087_().m_91092_() == null) {
                player.m_5661_(Component.m_237115_("event.migraine.hunger"), true);
            } else {
                player.m_5661_(Component.m_237115_("event.migraine.time"), true);
            }
            PlayerClientVariables.setCorrectSoundInstances();
        }

        // Without a m_20194_() result, both the level loop and the m_38705_ call are skipped.
        if (player.m_20194_() == null) {
            return;
        }

        Iterable<ServerLevel> all1 = player.m_20194_().m_129785_();

        // Every level passing m_129792_() gets one shared value: the player's own level m_46468_()
        // plus 3500.
        for (ServerLevel level1 : all1) {

            if (level1.m_7654_().m_129792_()) {
                level1.m_8615_(player.m_9236_().m_46468_() + 3500);
            }
        }

        // This test is the opposite of the loop's: 0 goes to m_38705_ only when world has no
        // m_7654_() or it fails m_129792_().
        if (world.m_7654_() == null || !world.m_7654_().m_129792_()) {
            player.m_36324_().m_38705_(0);
        }
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);

        if (this.getTicksLeft() <= 0) {
            return;
        }

        if (!world.m_5776_()) {
            return;
        }
        // Ticks are divided by 30.0, so 90 ticks left gives 3.0 and 30 gives 1.0.
        double seconds = this.getTicksLeft() / 30.0;
        double delta = 0.05;
        // At 68 ticks or fewer (seconds up to about 2.27), delta turns negative, so the
        // subtraction below adds 0.02 per tick instead of removing 0.05.
        if (seconds <= 68 / 30.0) {
            delta = -0.02;
        }

        // A slot moves while seconds > 1 and it is above its floor (0.05, or 0.06 for slots 1 and
        // 2), and rises while seconds <= 1 and it is under 0.98; e.g. at 45 ticks (1.5 s) delta is
        // -0.02, so a slot at 0.30 becomes 0.32.
        if ((PlayerClientVariables.soundInstances[0] > 0.05 && seconds > 1) || (PlayerClientVariables.soundInstances[0] < 0.98 && seconds <= 1)) PlayerClientVariables.soundInstances[0] -= delta;
        if ((PlayerClientVariables.soundInstances[1] > 0.06 && seconds > 1) || (PlayerClientVariables.soundInstances[1] < 0.98 && seconds <= 1)) PlayerClientVariables.soundInstances[1] -= delta;
        if ((PlayerClientVariables.soundInstances[2] > 0.06 && seconds > 1) || (PlayerClientVariables.soundInstances[2] < 0.98 && seconds <= 1)) PlayerClientVariables.soundInstances[2] -= delta;
        if ((PlayerClientVariables.soundInstances[3] > 0.05 && seconds > 1) || (PlayerClientVariables.soundInstances[3] < 0.98 && seconds <= 1)) PlayerClientVariables.soundInstances[3] -= delta;
        // Slot 4 is pinned to 1 every tick instead of being faded.
        PlayerClientVariables.soundInstances[4] = 1;
        if ((PlayerClientVariables.soundInstances[5] > 0.05 && seconds > 1) || (PlayerClientVariables.soundInstances[5] < 0.98 && seconds <= 1)) PlayerClientVariables.soundInstances[5] -= delta;
        if ((PlayerClientVariables.soundInstances[6] > 0.05 && seconds > 1) || (PlayerClientVariables.soundInstances[6] < 0.98 && seconds <= 1)) PlayerClientVariables.soundInstances[6] -= delta;
        if ((PlayerClientVariables.soundInstances[7] > 0.05 && seconds > 1) || (PlayerClientVariables.soundInstances[7] < 0.98 && seconds <= 1)) PlayerClientVariables.soundInstances[7] -= delta;
        PlayerClientVariables.changeSoundInstancesToCorrect();
    }
    @Override
    public void endEvent(Player player, LevelAccessor world) {
        super.endEvent(player, world);

        if (!world.m_5776_()) {
            return;
        }
        // Restores only where world.m_5776_() is true, matching where tickEvent changed the slots.
        PlayerClientVariables.changeSoundInstancesToSaved();

    }
}
