// Stand-in for GeckoLib's GeckoLibUtil (not the real class): makes instance caches.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animatable.instance.*;

public final class GeckoLibUtil {
    private GeckoLibUtil() {}

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable);
    }
}
