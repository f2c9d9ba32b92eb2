/*
 * Maps TheGaperEntity to its GeckoLib resources in the find_me namespace; animation and geometry
 * paths never change, and the texture is looked up from the entity on every call.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.specials.TheGaperEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheGaperModel extends GeoModel<TheGaperEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheGaperEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/the_gaper.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheGaperEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/the_gaper.geo.json");
    }

    /**
     * A getTexture() value x resolves to find_me:textures/entities/x.png.
     */
    @Override
    public ResourceLocation getTextureResource(TheGaperEntity tooDarkToSeeEntity) {
        // getTexture must return a bare lower-case name, since it lands between the folder and
        // ".png" without checks.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
