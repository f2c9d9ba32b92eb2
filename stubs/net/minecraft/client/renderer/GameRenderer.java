// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();
    public boolean panoramicMode;

    public static ShaderInstance m_172817_() { return POSITION_TEX; }
    public boolean m_172715_() { return panoramicMode; }
}
