// Stand-in for the host (net.minecraft.stats), written for this project.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>();
    public static final ResourceLocation f_12935_ = ResourceLocation.parse("deaths");
}
