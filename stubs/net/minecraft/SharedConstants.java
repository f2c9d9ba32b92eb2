// Stand-in for the host (net.minecraft), written for this project.
package net.minecraft;

public class SharedConstants {
    private static final WorldVersion VERSION = new WorldVersion(15, 15);
    public static WorldVersion m_183709_() { return VERSION; }
}
