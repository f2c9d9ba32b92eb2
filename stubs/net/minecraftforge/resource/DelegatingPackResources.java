// Stand-in for the host (net.minecraftforge.resource), written for this project.
package net.minecraftforge.resource;

import java.util.List;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

/** One pack made of several, with metadata of its own. */
public class DelegatingPackResources implements PackResources {
    private final PackMetadataSection metadata;
    public final List<? extends PackResources> delegates;

    public DelegatingPackResources(String packId, boolean builtin, PackMetadataSection metadata, List<? extends PackResources> delegates) { this.metadata = metadata; this.delegates = delegates; }
    public PackMetadataSection metadata() { return metadata; }
}
