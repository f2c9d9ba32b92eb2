/*
 * Supplies the_bird animation and geometry for a TheBirdEntity, plus a texture whose name comes
 * from the entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.replacements.TheBirdEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheBirdModel extends GeoModel<TheBirdEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheBirdEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/the_bird.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheBirdEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/the_bird.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TheBirdEntity tooDarkToSeeEntity) {
        // getTexture() is read on each call, e.g. "bird" resolves
        // find_me:textures/entities/bird.png.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
