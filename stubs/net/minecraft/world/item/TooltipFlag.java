// Stand-in for the host (net.minecraft.world.item), written for this project.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    boolean m_7050_();
}
