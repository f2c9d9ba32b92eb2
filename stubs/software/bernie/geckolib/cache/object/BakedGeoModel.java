// Stand-in for the host (software.bernie.geckolib.cache.object), written for this project.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation resource) {}
