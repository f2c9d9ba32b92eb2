// Stand-in for the host (com.mojang.blaze3d.vertex), written for this project.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/**
 * Drops every vertex here, unlike the real builder, which stores them.
 */
public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {}
    public RenderedBuffer m_231175_() { return new RenderedBuffer(); }
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
    public VertexConsumer m_7421_(float u, float v) { return this; }
    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    public void m_5752_() {}

    public static class RenderedBuffer {}
}
