/*
 * Points GeckoLib to TheEyerusEntity's resources in the find_me namespace; animation and geometry
 * use fixed files, and the texture follows the entity's current getTexture value each time it is
 * asked.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.specials.TheEyerusEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheEyerusModel extends GeoModel<TheEyerusEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheEyerusEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/the_eyerus.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheEyerusEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/the_eyerus.geo.json");
    }

    /**
     * A getTexture() value x resolves to find_me:textures/entities/x.png.
     */
    @Override
    public ResourceLocation getTextureResource(TheEyerusEntity tooDarkToSeeEntity) {
        // The value is inserted unchanged, so it must hold no ".png" and only characters
        // ResourceLocation accepts in a path.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
