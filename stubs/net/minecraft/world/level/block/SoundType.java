// Stand-in for the host (net.minecraft.world.level.block), written for this project.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_56740_ = new SoundType("grass"), f_56742_ = new SoundType("stone"), f_56743_ = new SoundType("wood"),
            f_56744_ = new SoundType("glass"), f_56746_ = new SoundType("sand");
}
