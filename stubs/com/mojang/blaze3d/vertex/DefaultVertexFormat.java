// Stand-in for the host (com.mojang.blaze3d.vertex), written for this project.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85817_ = new VertexFormat(), f_85819_ = new VertexFormat();
}
