// Stand-in for the host (com.mojang.blaze3d.platform), written for this project.
package com.mojang.blaze3d.platform;

public record VideoMode(int width, int height) {
    public int m_85332_() { return width; }
    public int m_85335_() { return height; }
}
