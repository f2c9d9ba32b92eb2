// Stand-in for the host (com.mojang.blaze3d.vertex), written for this project.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer m_6122_(int r, int g, int b, int a);
    VertexConsumer m_85950_(float r, float g, float b, float a);
    void m_5752_();
}
