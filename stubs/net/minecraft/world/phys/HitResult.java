// Stand-in for the host (net.minecraft.world.phys), written for this project.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3 location;
    protected HitResult(Vec3 location) { this.location = location; }
    public abstract Type m_6662_();
}
