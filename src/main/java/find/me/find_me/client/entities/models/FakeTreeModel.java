/*
 * Maps a FakeTreeEntity to GeckoLib resources: the test animation and test geometry, which
 * ScarecrowModel and TestAIModel also return, plus a texture chosen by the entity.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.fakers.FakeTreeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FakeTreeModel extends GeoModel<FakeTreeEntity> {
    @Override
    public ResourceLocation getAnimationResource(FakeTreeEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/test.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(FakeTreeEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/test.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FakeTreeEntity tooDarkToSeeEntity) {
        // The path is built from getTexture() on each call, with ".png" appended to whatever name
        // it returns.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
