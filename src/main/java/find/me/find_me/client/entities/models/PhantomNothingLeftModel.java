/*
 * Points GeckoLib at the phantom_nothing_left animation and geometry files for a
 * PhantomNothingLeftEntity, with the texture chosen by the entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.specials.PhantomNothingLeftEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PhantomNothingLeftModel extends GeoModel<PhantomNothingLeftEntity> {
    @Override
    public ResourceLocation getAnimationResource(PhantomNothingLeftEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/phantom_nothing_left.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(PhantomNothingLeftEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/phantom_nothing_left.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PhantomNothingLeftEntity tooDarkToSeeEntity) {
        // getTexture() is read on each call and resolved under find_me:textures/entities/ with
        // ".png" appended, e.g. "phantom" → textures/entities/phantom.png.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
