// Stand-in for the host (net.minecraft.client.gui), written for this project.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;

// Drawing does nothing; the pose stack and buffers are kept for callers that use them. The textures drawn on the
// HUD in a frame are kept, so that one which starts or stops being drawn prints one line; so does centred text on a screen.
public class GuiGraphics {
    private static Set<ResourceLocation> drawn = new LinkedHashSet<>(), shown = new LinkedHashSet<>();
    /** While the HUD is drawn (the game renderer sets it around the GUI's render events). */
    public static boolean hud;
    public static void drawn(ResourceLocation texture) { if (hud) drawn.add(texture); }
    /** A frame ended: the textures it drew that the frame before did not, and those it no longer drew. */
    public static void frameEnded() {
        for (ResourceLocation t : shown) if (!drawn.contains(t)) System.out.println("[hud] " + t + " gone");
        for (ResourceLocation t : drawn) if (!shown.contains(t)) System.out.println("[hud] " + t);
        shown = drawn;
        drawn = new LinkedHashSet<>();
    }
    private static Map<String, String> text = new LinkedHashMap<>(), textShown = new LinkedHashMap<>();
    /** A screen was drawn: the centred text it drew that the frame before did not, with the point it was drawn at. */
    public static void screenDrawn() {
        text.forEach((t, at) -> { if (!textShown.containsKey(t)) System.out.println("[text] " + t.substring(t.indexOf(' ') + 1) + " (" + at + ")"); });
        textShown = text;
        text = new LinkedHashMap<>();
    }
    final PoseStack pose = new PoseStack();
    final MultiBufferSource.BufferSource buffers;
    public GuiGraphics(Minecraft mc, MultiBufferSource.BufferSource buffers) { this.buffers = buffers; }
    public PoseStack m_280168_() { return pose; }
    public MultiBufferSource.BufferSource m_280091_() { return buffers; }
    public void m_280246_(float r, float g, float b, float a) {}
    public void m_280163_(ResourceLocation t, int x, int y, float u, float v, int w, int h, int tw, int th) { drawn(t); }
    public void m_280411_(ResourceLocation t, int x, int y, int w, int h, float u, float v, int uw, int vh, int tw, int th) { drawn(t); }
    public void m_280398_(ResourceLocation t, int x, int y, int z, float u, float v, int w, int h, int tw, int th) { drawn(t); }
    public void m_280027_(ResourceLocation t, int x, int y, int w, int h, int bw, int bh, int tw, int th, int u, int v) { drawn(t); }
    public void m_280056_(Font f, String s, int x, int y, int c, boolean shadow) {}
    public void m_280614_(Font f, Component s, int x, int y, int c, boolean shadow) {}
    public int m_280488_(Font f, String s, int x, int y, int c) { return x + f.m_92895_(s); }
    public void m_280137_(Font f, String s, int x, int y, int c) { if (!hud) text.putIfAbsent(x + " " + s, x + " " + y); }
    public void m_280653_(Font f, Component s, int x, int y, int c) { m_280137_(f, s.getString(), x, y, c); }
    public void m_280554_(Font f, FormattedText s, int x, int y, int w, int c) {}
}
