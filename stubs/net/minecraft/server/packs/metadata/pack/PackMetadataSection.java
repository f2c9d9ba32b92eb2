// Stand-in for the host (net.minecraft.server.packs.metadata.pack), written for this project.
package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;

public record PackMetadataSection(Component description, int packFormat) {
}
