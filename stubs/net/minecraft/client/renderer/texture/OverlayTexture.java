// Stand-in for the host (net.minecraft.client.renderer.texture), written for this project.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
