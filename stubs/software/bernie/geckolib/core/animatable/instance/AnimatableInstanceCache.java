// Stand-in for the host (software.bernie.geckolib.core.animatable.instance), written for this project.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

    /** Made on first use, so the entity is fully constructed when its controllers register. */
    public AnimatableManager getManagerForId(long id) {
        if (manager == null) manager = new AnimatableManager(animatable);
        return manager;
    }
}
