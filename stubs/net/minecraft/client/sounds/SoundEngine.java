// Stand-in for the host (net.minecraft.client.sounds), written for this project.
package net.minecraft.client.sounds;

public class SoundEngine {}
