// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

/** A path inside the world's save folder. */
public record LevelResource(String m_78187_) {
    public static final LevelResource f_78178_ = new LevelResource("level.dat");
}
