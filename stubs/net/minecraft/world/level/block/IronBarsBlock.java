// Stand-in for the host (net.minecraft.world.level.block), written for this project.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties p) { super(p); }
}
