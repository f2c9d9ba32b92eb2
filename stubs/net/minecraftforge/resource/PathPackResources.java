// Stand-in for the host (net.minecraftforge.resource), written for this project.
package net.minecraftforge.resource;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

/** A pack whose files lie under a folder; its metadata is the folder's pack.mcmeta (none if absent). */
public class PathPackResources implements PackResources {
    private final Path source;

    public PathPackResources(String packId, boolean builtin, Path source) { this.source = source; }

    public PackMetadataSection metadata() {
        Path f = source.resolve("pack.mcmeta");
        if (!Files.isRegularFile(f)) return null;
        try {
            JsonObject p = JsonParser.parseString(Files.readString(f)).getAsJsonObject().getAsJsonObject("pack");
            return new PackMetadataSection(Component.m_237113_(p.get("description").getAsString()), p.get("pack_format").getAsInt());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
