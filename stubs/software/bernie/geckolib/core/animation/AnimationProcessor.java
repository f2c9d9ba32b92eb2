// Stand-in for the host (software.bernie.geckolib.core.animation), written for this project.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor {
    /** Bones of the baked model by name (no geometry is loaded, so none unless registered). */
    public final Map<String, CoreGeoBone> bones = new HashMap<>();

    public CoreGeoBone getBone(String name) { return bones.get(name); }
}
