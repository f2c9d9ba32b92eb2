/*
 * Runs a countdown that ends by trying to spawn THE_GAPER near the player. Play clears playedSound
 * and, where world.m_5776_() is true, passes TIMES_RUNNING_OUT to m_245747_. Ticks read
 * getTicksLeft() to fire a one-time packet and message at 180 ticks left, and a repeat message at
 * exactly 150. The event can be chosen only while FindMeVariables.WorldVariables.EntitiesAI[8] is
 * non-zero.
 */
package find.me.find_me.events.entities;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.spawning_systems.EntitySpawning;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.ClockEventPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class ClockEvent extends Event {
    public ClockEvent(String name, int chance, int length) {
        super(name, chance, length);
    }

    /**
     * Latch that makes the 180-tick notice fire once per run. Play clears it so that a replayed
     * event fires the notice again.
     */
    private boolean playedSound;

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        playedSound = false;

        if (!world.m_5776_()) return;
        player.m_9236_().m_245747_(player.m_20183_(), FindMeSounds.TIMES_RUNNING_OUT.get(), SoundSource.MASTER, 100, 1, true);
    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);

        // Uses <= rather than ==, so the notice still fires if the tick at exactly 180 is missed;
        // the latch stops it repeating on later ticks. Only a ServerPlayer can be sent the
        // ClockEventPacket.
        if (getTicksLeft() <= 180 && !playedSound && player instanceof ServerPlayer _player) {
            playedSound = true;
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _player), new ClockEventPacket(true));
            player.m_5661_(Component.m_237115_("event.clock.done"), true);
        }
        // An exact match, so this second message is sent on that one tick only, with no
        // ServerPlayer or side check.
        if (getTicksLeft() == 150) {
            player.m_5661_(Component.m_237115_("event.clock.done"), true);
        }
    }

    @Override
    public void endEvent(Player player, LevelAccessor world) {
        super.endEvent(player, world);

        // Called at end with no side check, after the countdown has run out.
        EntitySpawning.tryToSpawnEntity(FindMeEntities.THE_GAPER.get(), player, world);
    }

    @Override
    public boolean eventCondition(Player player, LevelAccessor world) {
        return super.eventCondition(player, world) && FindMeVariables.WorldVariables.EntitiesAI[8] != 0;
    }
}
