// Stand-in for the host (net.minecraftforge.fml), written for this project.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.*;

/** The loaded mods; the launcher adds each with the root its files are read from (a folder or a jar's file system). */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModFile> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }
    public void add(String id, String version, Path root) { mods.put(id, new ModFile(version, root)); }
    public int size() { return mods.size(); }
    public boolean isLoaded(String id) { return mods.containsKey(id); }
    public ModFile getModFileById(String id) { return mods.get(id); }

    /** Both the mod's file info and its file. */
    public record ModFile(String versionString, Path getFilePath) {
        public ModFile getFile() { return this; }
        public Path findResource(String... path) { return getFilePath.resolve(String.join("/", path)); }
    }
}
