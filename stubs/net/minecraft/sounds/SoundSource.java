// Stand-in for the host (net.minecraft.sounds), written for this project.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER("master"), MUSIC("music"), RECORDS("record"), WEATHER("weather"), BLOCKS("block"), HOSTILE("hostile"), NEUTRAL("neutral"), PLAYERS("player"), AMBIENT("ambient"), VOICE("voice");
    final String name;
    SoundSource(String name) { this.name = name; }
    public String m_12676_() { return name; }
}
