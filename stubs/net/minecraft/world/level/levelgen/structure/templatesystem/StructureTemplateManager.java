// Stand-in for the host (net.minecraft.world.level.levelgen.structure.templatesystem), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/** Reads a template from its file data/<ns>/structures/<path>.nbt on the class path (gzip NBT, the game's format). */
public class StructureTemplateManager {
    public StructureTemplate m_230359_(ResourceLocation id) {
        String f = "/data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getResourceAsStream(f)) {
            if (in == null) return null;
            DataInputStream data = new DataInputStream(new GZIPInputStream(in));
            data.readByte(); data.readUTF(); // the root: a compound's type and its (empty) name
            return new StructureTemplate(id, NbtIo.read(data));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
