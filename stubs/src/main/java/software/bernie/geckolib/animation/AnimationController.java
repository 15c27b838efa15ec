// Stand-in for GeckoLib's AnimationController (not the real class): picks the animation each frame via its predicate; plays triggered ones first.
package software.bernie.geckolib.animation;

import java.util.*;
import software.bernie.geckolib.animatable.*;


public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    /**
     * Stored but never read, so animations switch instantly; GeckoLib blends between animations
     * over this many ticks.
     */
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    private RawAnimation currentRawAnimation;
    private double currentStart;
    private RawAnimation triggeredAnimation;
    private double triggeredStart;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /**
     * The start tick is passed in by the caller here, and a controller without this name returns
     * false and keeps what it was playing.
     */
    public boolean tryTriggerAnimation(String animName, double tick) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        triggeredStart = tick;
        return true;
    }

    public void setAnimation(RawAnimation animation) {
        if (animation != currentRawAnimation) {
            currentRawAnimation = animation;
            currentStart = Double.NaN;
        }
    }



    public String process(AnimationState<T> state, double tick) {
        if (triggeredAnimation != null) {
            RawAnimation.Stage stage = triggeredAnimation.stageAt(tick - triggeredStart);
            if (stage != null) return stage.animationName();
            triggeredAnimation = null;
        }
        if (stateHandler.handle(state.withController(this)) != PlayState.CONTINUE || currentRawAnimation == null) {
            return null;
        }
        if (Double.isNaN(currentStart)) currentStart = tick;
        RawAnimation.Stage stage = currentRawAnimation.stageAt(tick - currentStart);
        return stage == null ? null : stage.animationName();
    }
}
