// Stand-in for the host (net.minecraftforge.fml), written for this project.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;
    public boolean isServer() { return this == SERVER; }
}
