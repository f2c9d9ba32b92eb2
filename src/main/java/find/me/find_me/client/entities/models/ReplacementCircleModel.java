/*
 * Returns the replacement_circle animation and geometry resources for a ReplacementCircleEntity,
 * and a texture whose name the entity supplies.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.replacements.ReplacementCircleEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ReplacementCircleModel extends GeoModel<ReplacementCircleEntity> {
    @Override
    public ResourceLocation getAnimationResource(ReplacementCircleEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/replacement_circle.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ReplacementCircleEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/replacement_circle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ReplacementCircleEntity tooDarkToSeeEntity) {
        // Path is rebuilt from getTexture() every time it is requested, so the entity can switch
        // textures at runtime; ".png" is appended to the name it returns.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
