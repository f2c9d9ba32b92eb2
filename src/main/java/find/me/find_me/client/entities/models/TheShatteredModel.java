/*
 * Tells GeckoLib how to draw a Glitch101Entity. The anomaly_11 animation and geometry files serve
 * every instance, while the texture is chosen per entity through its getTexture() value.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.glitches.Glitch101Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheShatteredModel extends GeoModel<Glitch101Entity> {
    @Override
    public ResourceLocation getAnimationResource(Glitch101Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/anomaly_11.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(Glitch101Entity object) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/anomaly_11.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Glitch101Entity object) {
        // For a getTexture() of "b" the result is find_me:textures/entities/b.png. Changing the
        // returned name switches the texture without touching the shared geometry or animation.
        return  ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/" + object.getTexture() + ".png");
    }
}
