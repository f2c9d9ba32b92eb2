// Stand-in for the host (net.minecraftforge.fml.config), written for this project.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;

/** A spec and its TOML file, named <modid>-<type>.toml. */
public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) { this.type = type; this.spec = spec; this.modId = modId; }
    public Type getType() { return type; }
    public String getFileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }

    /** Reads the file in the folder (created with the defaults if absent) and hands it to the spec. */
    public void load(Path folder) {
        CommentedFileConfig c = CommentedFileConfig.builder(folder.resolve(getFileName()), TomlFormat.instance())
                .sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        c.load();
        spec.setConfig(c);
    }
}
