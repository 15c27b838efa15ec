// Stand-in for GeckoLib's GeoModel (not the real class): names an animatable's model, texture and animation resources, runs its controllers.
package software.bernie.geckolib.model;

import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.object.*;



public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, BakedGeoModel> baked = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.entityCutoutNoCull(texture);
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // Any location yields a model here, whereas GeckoLib throws when no baked model was loaded
        // for it.
        return baked.computeIfAbsent(location, BakedGeoModel::new);
    }

    /**
     * Returns "controller:animation" labels for the test to read instead of posing bones.
     */
    public List<String> handleAnimations(T animatable, AnimationState<T> state) {
        List<String> playing = new ArrayList<>();
        double tick = animatable.getTick(animatable) + state.getPartialTick();
        for (AnimationController<T> c : animatable.getAnimatableInstanceCache()
                .<T>getManagerForId(0).getAnimationControllers().values()) {
            String anim = c.process(state, tick);
            if (anim != null) playing.add(c.getName() + ":" + anim);
        }
        return playing;
    }
}
