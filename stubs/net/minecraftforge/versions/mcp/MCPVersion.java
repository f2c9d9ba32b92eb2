// Stand-in for the host (net.minecraftforge.versions.mcp), written for this project.
package net.minecraftforge.versions.mcp;

public class MCPVersion {
    public static String getMCVersion() { return "1.20.1"; }
}
