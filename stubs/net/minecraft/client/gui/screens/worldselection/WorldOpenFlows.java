// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.level.storage.LevelSummary;
import net.minecraft.world.level.storage.PrimaryLevelData;

/** Opens worlds from the saves folder: the host (the launcher) starts the integrated server on it and joins it. */
public class WorldOpenFlows {
    public interface Host { void open(String levelId, PrimaryLevelData data); }
    private final Path saves;
    private final Host host;

    public WorldOpenFlows(Path saves, Host host) { this.saves = saves; this.host = host; }

    /** A new world in a new folder named after it. */
    public void m_233157_(String name, PrimaryLevelData data) {
        String id = name.replaceAll("[^A-Za-z0-9 _-]", "_").trim();
        if (id.isEmpty()) id = "World";
        String base = id;
        for (int i = 1; Files.exists(saves.resolve(id)); i++) id = base + " (" + i + ")";
        data.levelName = name;
        host.open(id, data);
    }

    /** A saved world. */
    public void m_233133_(String levelId) throws IOException { host.open(levelId, PrimaryLevelData.load(saves.resolve(levelId))); }

    /** The saved worlds, newest first. */
    public List<LevelSummary> summaries() throws IOException {
        List<LevelSummary> list = new ArrayList<>();
        if (!Files.isDirectory(saves)) return list;
        try (Stream<Path> dirs = Files.list(saves)) {
            for (Path d : (Iterable<Path>) dirs.filter(d -> Files.exists(d.resolve("level.json"))).sorted((a, b) -> Long.compare(b.toFile().lastModified(), a.toFile().lastModified()))::iterator)
                list.add(new LevelSummary(d.getFileName().toString(), PrimaryLevelData.load(d)));
        }
        return list;
    }
}
