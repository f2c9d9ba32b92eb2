/*
 * Supplies the replacement_id_1 animation and geometry files for a ReplacementID1Entity to
 * GeckoLib, with the texture named by the entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.replacements.ReplacementID1Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ReplacementID1Model extends GeoModel<ReplacementID1Entity> {
    @Override
    public ResourceLocation getAnimationResource(ReplacementID1Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/replacement_id_1.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ReplacementID1Entity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/replacement_id_1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ReplacementID1Entity tooDarkToSeeEntity) {
        // The name from getTexture() is placed between textures/entities/ and ".png" in the
        // find_me namespace, read fresh on each call.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
