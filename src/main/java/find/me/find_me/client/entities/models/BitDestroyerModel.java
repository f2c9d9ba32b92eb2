/*
 * Tells GeckoLib which animation, geometry and texture to load for a BitDestroyerEntity. Animation
 * and geometry are the fixed anomaly_3 files, the same pair ChunkManagerModel returns, while the
 * texture is picked per entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.glitches.BitDestroyerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BitDestroyerModel extends GeoModel<BitDestroyerEntity> {
    @Override
    public ResourceLocation getAnimationResource(BitDestroyerEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/anomaly_3.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BitDestroyerEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/anomaly_3.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BitDestroyerEntity tooDarkToSeeEntity) {
        // The entity's getTexture() name becomes textures/entities/<name>.png in the find_me
        // namespace, so the name must have no extension.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
