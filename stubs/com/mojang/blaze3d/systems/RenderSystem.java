// Stand-in for the host (com.mojang.blaze3d.systems), written for this project.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class RenderSystem {
    private static final PoseStack modelViewStack = new PoseStack();
    /** The texture that the next draw of a buffer puts on the screen (unit 0). */
    public static ResourceLocation shaderTexture;

    public static PoseStack getModelViewStack() { return modelViewStack; }
    public static void applyModelViewMatrix() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void depthMask(boolean flag) {}
    public static void setShaderColor(float r, float g, float b, float a) {}
    /**
     * Only unit 0 is recorded here; the real method keeps a texture for each of its shader texture
     * units.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) { if (unit == 0) shaderTexture = texture; }
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void viewport(int x, int y, int width, int height) {}
    public static void clear(int mask, boolean onMac) {}
    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {}
}
