/*
 * Gives GeckoLib the man_in_the_fog animation, geometry and per-entity texture for a
 * ManInTheFogEntity, and after the loaded animations run, turns the model toward where the entity
 * is looking. setCustomAnimations reads head pitch and yaw from the entity model data GeckoLib
 * attaches to the animation state and writes them as rotations on the bone named "All".
 */
package find.me.find_me.client.entities.models;

import find.me.find_me.entities.specials.ManInTheFogEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ManInTheFogModel extends GeoModel<ManInTheFogEntity> {
    @Override
    public ResourceLocation getAnimationResource(ManInTheFogEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "animations/man_in_the_fog.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ManInTheFogEntity tooDarkToSeeEntity) {
        return ResourceLocation.fromNamespaceAndPath("find_me", "geo/man_in_the_fog.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ManInTheFogEntity tooDarkToSeeEntity) {
        // Texture name comes from the entity on each call and gets ".png" appended.
        return ResourceLocation.fromNamespaceAndPath("find_me", "textures/entities/"+tooDarkToSeeEntity.getTexture()+".png");
    }

    @Override
    public void setCustomAnimations(ManInTheFogEntity animatable, long instanceId, AnimationState<ManInTheFogEntity> animationState) {
        // The bone named "All" is used, so pitch and yaw turn the whole model.
        CoreGeoBone head = getAnimationProcessor().getBone("All");

        // A geometry file with no "All" bone yields null here, and the rotation step is skipped.
        if (head != null) {
            EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

            // degrees to radians
            head.setRotX(entityData.headPitch() * 0.017453292F);
            // A net head yaw of 90 degrees becomes 90 × 0.017453292 ≈ 1.5708 radians.
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }
    }


}
