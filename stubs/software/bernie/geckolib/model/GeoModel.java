// Stand-in for the host (software.bernie.geckolib.model), written for this project.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoEntity> {
    private final AnimationProcessor processor = new AnimationProcessor();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Unlike GeckoLib, which looks the model up in its cache and throws if it is missing, this
     * stub makes a new record for any location and loads no geometry.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) { return new BakedGeoModel(location); }
    public AnimationProcessor getAnimationProcessor() { return processor; }
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    /** Runs every controller of the animatable once, then the model's own bone work. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        for (AnimationController c : animatable.getAnimatableInstanceCache().getManagerForId(instanceId).getAnimationControllers().values())
            c.process(animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }
}
