/*
 * Points GeckoLib at the_angel animation and geometry files for a TheAngelEntity, with the texture
 * named by the entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.replacements.TheAngelEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheAngelModel extends GeoModel<TheAngelEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheAngelEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/the_angel.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheAngelEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/the_angel.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TheAngelEntity tooDarkToSeeEntity) {
        // Read on each call from getTexture(), so a change in the entity's texture name shows on
        // the next frame it is drawn; ".png" is appended.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
