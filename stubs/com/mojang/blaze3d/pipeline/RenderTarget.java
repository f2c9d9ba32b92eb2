// Stand-in for the host (com.mojang.blaze3d.pipeline), written for this project.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public void m_83947_(boolean setViewport) {}
}
