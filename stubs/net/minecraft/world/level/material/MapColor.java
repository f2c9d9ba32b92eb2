// Stand-in for the host (net.minecraft.world.level.material), written for this project.
package net.minecraft.world.level.material;

public record MapColor(int id) {
    public static final MapColor f_283784_ = new MapColor(1), f_283818_ = new MapColor(2), f_283832_ = new MapColor(3), f_283889_ = new MapColor(4), f_283927_ = new MapColor(5);
}
