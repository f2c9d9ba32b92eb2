/*
 * Gives GeckoLib the three asset locations it needs to draw a TheNightmareEntity. The animation
 * and geometry files are fixed, so every instance shares them; only the texture is picked per
 * entity, from its getTexture() value.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.players.TheNightmareEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheNightmareModel extends GeoModel<TheNightmareEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheNightmareEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/test.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheNightmareEntity object) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/test.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TheNightmareEntity object) {
        // Only the texture depends on the entity. A getTexture() of "a" gives
        // find_me:textures/entities/a.png, and a null is concatenated as the text "null".
        return  ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/" + object.getTexture() + ".png");
    }
}
