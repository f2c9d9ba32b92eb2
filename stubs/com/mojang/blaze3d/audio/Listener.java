// Stand-in for the host (com.mojang.blaze3d.audio), written for this project.
package com.mojang.blaze3d.audio;

public class Listener {
    private float gain = 1;

    public void m_83745_() { gain = 1; }
    public void m_83737_(float gain) { this.gain = gain; }
}
