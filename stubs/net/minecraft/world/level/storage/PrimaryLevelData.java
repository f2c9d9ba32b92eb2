// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

/** The world's data: times, difficulty, hardcore, spawn and game rules. */
public class PrimaryLevelData implements ServerLevelData {
    public enum SpecialWorldProperty { NONE, FLAT, DEBUG }
    long gameTime, dayTime;
    Difficulty difficulty;
    boolean hardcore, difficultyLocked;
    public BlockPos spawn = new BlockPos(0, 64, 0);
    public float spawnAngle;
    final GameRules rules = new GameRules();
    public String levelName = "New World";
    public GameType gameType = GameType.SURVIVAL;
    public boolean allowCommands = true;
    public PrimaryLevelData(Difficulty difficulty, boolean hardcore) { this.difficulty = difficulty; this.hardcore = hardcore; }

    /** The world's level.json in its folder (the game keeps these in level.dat). */
    public void save(Path worldDir) throws IOException {
        // Spawn, spawn angle, the difficulty lock and game rules are not written, so load leaves
        // them at their defaults; Minecraft's level.dat keeps all of them.
        JsonObject o = new JsonObject();
        o.addProperty("LevelName", levelName); o.addProperty("GameType", gameType.name()); o.addProperty("Difficulty", difficulty.name());
        o.addProperty("hardcore", hardcore); o.addProperty("allowCommands", allowCommands); o.addProperty("Time", gameTime); o.addProperty("DayTime", dayTime);
        Files.createDirectories(worldDir);
        Files.writeString(worldDir.resolve("level.json"), o.toString());
    }

    public static PrimaryLevelData load(Path worldDir) throws IOException {
        JsonObject o = JsonParser.parseString(Files.readString(worldDir.resolve("level.json"))).getAsJsonObject();
        PrimaryLevelData data = new PrimaryLevelData(Difficulty.valueOf(o.get("Difficulty").getAsString()), o.get("hardcore").getAsBoolean());
        data.levelName = o.get("LevelName").getAsString(); data.gameType = GameType.valueOf(o.get("GameType").getAsString());
        data.allowCommands = o.get("allowCommands").getAsBoolean(); data.gameTime = o.get("Time").getAsLong(); data.dayTime = o.get("DayTime").getAsLong();
        return data;
    }
    public long m_6793_() { return gameTime; }
    public long m_6792_() { return dayTime; }
    public void m_6253_(long t) { gameTime = t; }
    public void m_6247_(long t) { dayTime = t; }
    public boolean m_5466_() { return hardcore; }
    public Difficulty m_5472_() { return difficulty; }
    public void m_6166_(Difficulty d) { difficulty = d; }
    public boolean m_5474_() { return difficultyLocked; }
    public void m_5560_(boolean locked) { difficultyLocked = locked; }
    public GameRules m_5470_() { return rules; }
    public void m_7250_(BlockPos pos, float angle) { spawn = pos; spawnAngle = angle; }
}
