// Stand-in for the host (net.minecraft), written for this project.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public record WorldVersion(int resourcePackFormat, int dataPackFormat) {
    public int m_264084_(PackType type) { return type == PackType.CLIENT_RESOURCES ? resourcePackFormat : dataPackFormat; }
}
