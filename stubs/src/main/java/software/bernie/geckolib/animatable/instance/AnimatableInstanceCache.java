// Stand-in for GeckoLib's AnimatableInstanceCache (not the real class): holds the one animation manager of an animatable.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animation.*;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        if (manager == null) manager = new AnimatableManager<>(animatable);
        return (AnimatableManager<T>) manager;
    }
}
