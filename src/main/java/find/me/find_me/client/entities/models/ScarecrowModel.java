/*
 * Maps a ScarecrowEntity to the shared test animation and test geometry, also used by
 * FakeTreeModel and TestAIModel, and to a texture the entity names.
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.others.ScarecrowEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ScarecrowModel extends GeoModel<ScarecrowEntity> {
    @Override
    public ResourceLocation getAnimationResource(ScarecrowEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/test.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ScarecrowEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/test.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ScarecrowEntity tooDarkToSeeEntity) {
        // Built from getTexture() on every call; a name like "scarecrow" becomes
        // find_me:textures/entities/scarecrow.png.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }
}
