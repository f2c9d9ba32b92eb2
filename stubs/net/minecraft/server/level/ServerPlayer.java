// Stand-in for the host (net.minecraft.server.level), written for this project.
package net.minecraft.server.level;

import net.minecraft.server.players.PlayerList;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import java.util.*;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private final StatsCounter stats = new StatsCounter();
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    public final Set<ResourceLocation> recipes = new HashSet<>();
    public BlockPos respawnPosition, sleepingPos;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) f_19853_; }
    @Override public MinecraftServer m_20194_() { return f_8924_; }
    public StatsCounter m_8951_() { return stats; }
    public PlayerAdvancements m_8960_() { return advancements; }
    public BlockPos m_8961_() { return respawnPosition; }
    public BlockPos getRespawnPosition() { return m_8961_(); }
    public void m_7902_(ResourceLocation[] ids) { recipes.addAll(List.of(ids)); }

    public boolean m_143403_(GameType type) {
        if (type == gameType) return false;
        // Unlike Minecraft, nothing is sent to the client and no game-mode event is posted.
        setGameType(type);
        return true;
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        super.m_6021_(x, y, z);
        // Minecraft sends the new position to the client; this stub prints it to standard output
        // instead.
        System.out.printf("[teleport %s] %s %.1f %.1f %.1f%n", m_36316_().getName(), f_19853_.m_46472_().m_135782_(), x, y, z);
    }

    /** Moves the player into the level (out of its old one), then to the position. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        boolean changed = level != f_19853_;
        if (changed) {
            f_19853_.entities.remove(this);
            setLevel(level);
            level.entities.add(this);
        }
        m_146922_(yRot);
        m_146926_(xRot);
        m_6021_(x, y, z);
        if (changed) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, level.m_46472_()));
    }

    /** Dies: the death message goes to the players who may see it, then it respawns at once, as with immediate respawn: in the overworld at the world spawn, whole and without effects. */
    @Override
    public void m_6667_(DamageSource source) {
        // Minecraft builds the message from the combat tracker and sends it only when the
        // showDeathMessages rule is on; here it is always the name plus "died".
        Component message = Component.m_237113_(m_5446_().getString() + " died");
        Team team = m_5647_();
        PlayerList players = f_8924_.m_6846_();
        if (team == null || team.m_7470_() == Team.Visibility.ALWAYS) players.m_240416_(message, false);
        else if (team.m_7470_() == Team.Visibility.HIDE_FOR_OTHER_TEAMS) players.m_215621_(this, message);
        else if (team.m_7470_() == Team.Visibility.HIDE_FOR_OWN_TEAM) players.m_215652_(this, message);
        // Minecraft waits for the client's respawn request, builds a new player object and uses
        // the respawn position if one is set; this stub moves the same object to the world spawn
        // at once and ignores respawnPosition.
        ServerLevel overworld = f_8924_.m_129783_();
        f_19853_.entities.remove(this);
        setLevel(overworld);
        overworld.entities.add(this);
        BlockPos spawn = f_8924_.worldData.spawn;
        m_20343_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        m_21153_(m_21233_());
        m_21219_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this));
    }

    /** Goes to sleep in the bed at pos. */
    public void m_7720_(BlockPos pos) { m_5802_(pos); }

    /** Lies down in the bed at pos. */
    public void m_5802_(BlockPos pos) {
        sleepingPos = pos;
        m_20343_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5);
        System.out.println("[sleep " + m_36316_().getName() + "] " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
    }

    public class ServerPlayerGameMode {
        public GameType m_9290_() { return gameType; }
    }

    /** Statistic values by stat. */
    public static class StatsCounter {
        public final Map<Object, Integer> values = new HashMap<>();
        public int m_13015_(Object stat) { return values.getOrDefault(stat, 0); }
    }

    public static class PlayerAdvancements {
        private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
        public AdvancementProgress m_135996_(Advancement a) { return progress.computeIfAbsent(a, AdvancementProgress::new); }
        public boolean m_135988_(Advancement a, String criterion) { return m_135996_(a).m_8196_(criterion); }
    }
}
