// Stand-in for the host (net.minecraft.world.level.block), written for this project.
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
    public FallingBlock(Properties p) { super(p); }
}
