/*
 * Supplies GeckoLib with the assets for an UnknownEntity. The anomaly_1 geometry and animation are
 * fixed for all instances, and only the texture varies with each entity's getTexture() value.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.glitches.UnknownEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UnknownModel extends GeoModel<UnknownEntity> {
    @Override
    public ResourceLocation getAnimationResource(UnknownEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/anomaly_1.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(UnknownEntity object) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/anomaly_1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(UnknownEntity object) {
        // A getTexture() of "c" yields find_me:textures/entities/c.png. The name must match a PNG
        // under textures/entities in the find_me namespace.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/" + object.getTexture() + ".png");
    }
}
