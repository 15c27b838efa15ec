// Stand-in for GeckoLib's AnimatableManager (not the real class): the controllers one animatable registered, by name.
package software.bernie.geckolib.animation;

import java.util.*;
import software.bernie.geckolib.animatable.*;


/**
 * Each controller whose name matches, or every controller when the name is null, gets the trigger;
 * GeckoLib stops at the first controller that accepts it.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> c : registrar.controllers()) {
            controllers.put(c.getName(), (AnimationController<T>) c);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    public void tryTriggerAnimation(String controllerName, String animName, double tick) {
        for (AnimationController<T> c : controllers.values()) {
            if (controllerName == null || controllerName.equals(c.getName())) c.tryTriggerAnimation(animName, tick);
        }
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) {
            Collections.addAll(controllers, added);
            return this;
        }
    }
}
