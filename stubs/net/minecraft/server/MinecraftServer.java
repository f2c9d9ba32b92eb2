// Stand-in for the host (net.minecraft.server), written for this project.
package net.minecraft.server;

import java.io.File;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.PrimaryLevelData;

/** The server: its levels by dimension, its players, its commands and its world data and folder. */
public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    public final PrimaryLevelData worldData;
    public final Path worldDir;
    public boolean singleplayer = true;
    private final Commands commands;
    public MinecraftServer(Path worldDir, PrimaryLevelData worldData) { this.worldDir = worldDir; this.worldData = worldData; commands = new Commands(); }
    public Commands m_129892_() { return commands; }
    public PlayerList m_6846_() { return playerList; }
    public int m_7416_() { return playerList.m_11314_().size(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"))); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.m_78187_()); }
    public File m_6237_() { return new File("."); }
    public boolean m_129792_() { return singleplayer; }
    public boolean m_7035_() { return worldData.m_5466_(); }
    /**
     * Minecraft forces HARD on a hardcore world and sends the new difficulty to each player; this
     * stub only stores the given value when forced or unlocked.
     */
    public void m_129827_(Difficulty difficulty, boolean force) { if (force || !worldData.m_5474_()) worldData.m_6166_(difficulty); }
    public void m_129958_(boolean locked) { worldData.m_5560_(locked); }
}
