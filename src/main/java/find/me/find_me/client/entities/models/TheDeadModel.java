/*
 * Pairs the shared test animation with the anomaly_8 geometry for a TheDeadEntity, taking the
 * texture name from the entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.players.TheDeadEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheDeadModel extends GeoModel<TheDeadEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheDeadEntity animatable) {
        // Bone names in test.animation.json must match those in anomaly_8.geo.json for the
        // animation to move the model.
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/test.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheDeadEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/anomaly_8.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TheDeadEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
