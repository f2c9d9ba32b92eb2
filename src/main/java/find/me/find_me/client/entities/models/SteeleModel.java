/*
 * Gives GeckoLib the anomaly_15 animation and geometry for a SteeleEntity, with the texture taken
 * from the entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.specials.SteeleEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SteeleModel extends GeoModel<SteeleEntity> {
    @Override
    public ResourceLocation getAnimationResource(SteeleEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/anomaly_15.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SteeleEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/anomaly_15.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SteeleEntity tooDarkToSeeEntity) {
        // getTexture() is queried on each call and ".png" appended, so the name it returns must
        // not already end in an extension.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
