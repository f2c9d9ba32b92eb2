/*
 * Supplies GeckoLib with the resources for a ChunkManagerEntity: the fixed anomaly_3 animation and
 * geometry shared with BitDestroyerModel, and a texture looked up per entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.others.ChunkManagerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChunkManagerModel extends GeoModel<ChunkManagerEntity> {
    @Override
    public ResourceLocation getAnimationResource(ChunkManagerEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/anomaly_3.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ChunkManagerEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/anomaly_3.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ChunkManagerEntity tooDarkToSeeEntity) {
        // For example, getTexture() returning "chunk" gives find_me:textures/entities/chunk.png;
        // it is asked again whenever GeckoLib needs the texture, so changes show up.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
