// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();
    public boolean panoramicMode;

    public static ShaderInstance m_172817_() { return POSITION_TEX; }
    public boolean m_172715_() { return panoramicMode; }
    /** A frame: drawn between a pushed and a popped pose (drawing does nothing); the mixins hook both. */
    public void render(float partialTick, long nanoTime, boolean renderLevel) { PoseStack pose = new PoseStack(); pose.m_85836_(); pose.popPose(); }
    public void resize(int width, int height) {}
}
