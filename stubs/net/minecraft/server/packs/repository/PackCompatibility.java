// Stand-in for the host (net.minecraft.server.packs.repository), written for this project.
package net.minecraft.server.packs.repository;

public enum PackCompatibility {
    TOO_OLD, TOO_NEW, COMPATIBLE;
    public static PackCompatibility forFormat(int format, int current) { return format < current ? TOO_OLD : format > current ? TOO_NEW : COMPATIBLE; }
}
