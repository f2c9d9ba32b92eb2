// Stand-in for the host (net.minecraft.server.packs.repository), written for this project.
package net.minecraft.server.packs.repository;

public class PackSource {
    public static final PackSource f_10528_ = new PackSource();
}
