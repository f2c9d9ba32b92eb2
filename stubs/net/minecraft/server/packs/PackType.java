// Stand-in for the host (net.minecraft.server.packs), written for this project.
package net.minecraft.server.packs;

public enum PackType { CLIENT_RESOURCES, SERVER_DATA }
