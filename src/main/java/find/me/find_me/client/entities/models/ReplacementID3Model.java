/*
 * Tells GeckoLib where ReplacementID3Entity's animation, geometry and texture live in the find_me
 * namespace; the first two paths are fixed, while the texture path is rebuilt from the entity on
 * every call.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.replacements.ReplacementID3Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ReplacementID3Model extends GeoModel<ReplacementID3Entity> {
    @Override
    public ResourceLocation getAnimationResource(ReplacementID3Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/replacement_id_3.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ReplacementID3Entity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/replacement_id_3.geo.json");
    }

    /**
     * A getTexture() value x resolves to find_me:textures/entities/x.png.
     */
    @Override
    public ResourceLocation getTextureResource(ReplacementID3Entity tooDarkToSeeEntity) {
        // The name is joined as is, so it must be a bare lower-case file name without folder or
        // extension; ResourceLocation rejects invalid path characters.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
