// Stand-in for the host (com.mojang.blaze3d.platform), written for this project.
package com.mojang.blaze3d.platform;

public class Monitor {
    private final VideoMode mode;

    public Monitor(VideoMode mode) { this.mode = mode; }
    public VideoMode m_84950_() { return mode; }
    public int m_84951_() { return 0; }
    public int m_84952_() { return 0; }
}
