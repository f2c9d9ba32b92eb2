// Stand-in for the host (com.mojang.blaze3d.vertex), written for this project.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
