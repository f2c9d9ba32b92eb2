// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

/** The title screen's turning panorama; drawing does nothing. */
public class PanoramaRenderer {
    public void m_110003_(float partialTick, float alpha) {}
}
