// Stand-in for the host (software.bernie.geckolib.core.animation), written for this project.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T> {
    private final T animatable;
    private final float partialTick, limbSwingAmount;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    AnimationController<T> controller;

    /** The limb swing follows the entity's horizontal motion (4 x speed, at most 1). */
    public AnimationState(T animatable, float partialTick) {
        this.animatable = animatable;
        this.partialTick = partialTick;
        Vec3 v = animatable instanceof Entity e ? e.m_20184_() : null;
        // Unlike GeckoLib, whose renderer passes limbSwingAmount and isMoving into the
        // constructor, this stub derives both from velocity: speed 0.05 gives 0.2, moving.
        limbSwingAmount = v == null ? 0 : (float) Math.min(1, 4 * Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_));
    }

    public T getAnimatable() { return animatable; }
    public float getPartialTick() { return partialTick; }
    public float getLimbSwingAmount() { return limbSwingAmount; }
    public boolean isMoving() { return limbSwingAmount >= 0.15f; }
    public AnimationController<T> getController() { return controller; }
    public void setControllerSpeed(float speed) { controller.setAnimationSpeed(speed); }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }
    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }
}
