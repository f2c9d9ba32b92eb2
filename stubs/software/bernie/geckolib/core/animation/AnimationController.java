// Stand-in for the host (software.bernie.geckolib.core.animation), written for this project.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private int transitionLength;
    private double animationSpeed = 1;
    private RawAnimation currentAnimation;
    private State state = State.STOPPED;
    private boolean needsReload;

    public AnimationController(T animatable, String name, int transitionLength, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionLength;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }
    public State getAnimationState() { return state; }
    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }
    public AnimationController<T> transitionLength(int ticks) { transitionLength = ticks; return this; }
    public void setAnimationSpeed(double speed) { animationSpeed = speed; }
    public void forceAnimationReset() { needsReload = true; }

    public void setAnimation(RawAnimation animation) {
        // Unlike GeckoLib, which stops on a null or stage-less animation and starts in
        // TRANSITIONING, this stub throws on null, accepts an empty animation and goes straight to
        // RUNNING; transitionLength and animationSpeed are stored but never read.
        if (needsReload || !animation.equals(currentAnimation)) {
            currentAnimation = animation;
            state = State.RUNNING;
            needsReload = false;
        }
    }

    /** One animation step: a play-once animation set before this step has played out (no clip lengths are known). */
    public PlayState process(AnimationState<T> animationState) {
        if (currentAnimation != null && !currentAnimation.loops()) state = State.STOPPED;
        animationState.controller = this;
        PlayState result = stateHandler.handle(animationState);
        if (result == PlayState.STOP) {
            state = State.STOPPED;
            currentAnimation = null;
        }
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }
}
