// Stand-in for the host (net.minecraft.server.packs), written for this project.
package net.minecraft.server.packs;

import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

/** A pack's files; a pack is made from its metadata. */
public interface PackResources {
    PackMetadataSection metadata();
}
