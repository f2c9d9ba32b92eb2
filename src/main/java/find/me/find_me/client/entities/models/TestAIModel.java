/*
 * Returns the shared test animation and test geometry for a TestAIEntity, the same files
 * FakeTreeModel and ScarecrowModel use, and a per-entity texture.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.test_subjects.TestAIEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TestAIModel extends GeoModel<TestAIEntity> {
    @Override
    public ResourceLocation getAnimationResource(TestAIEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/test.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TestAIEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/test.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TestAIEntity tooDarkToSeeEntity) {
        // The texture resolves to find_me:textures/entities/<getTexture()>.png, rebuilt whenever
        // GeckoLib asks for it.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
