// Stand-in for the host (net.minecraftforge.server), written for this project.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /** Set by the launcher while the server runs. */
    public static MinecraftServer currentServer;
    public static MinecraftServer getCurrentServer() { return currentServer; }
}
