// Stand-in for GeckoLib's GeoRenderer (not the real class): the shared draw pipeline; a draw is recorded, not rasterised.
package software.bernie.geckolib.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.*;
import software.bernie.geckolib.renderer.layer.*;




public interface GeoRenderer<T extends GeoAnimatable> {
    int NO_OVERLAY = 0;

    GeoModel<T> getGeoModel();

    T getAnimatable();

    ResourceLocation getTextureLocation(T animatable);

    List<GeoRenderLayer<T>> getRenderLayers();

    default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource,
                                     float partialTick) {
        return getGeoModel().getRenderType(animatable, texture);
    }

    default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                           VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
                           int packedOverlay, int colour) {
    }

    void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType,
                        MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                        float partialTick, int packedLight, int packedOverlay, int colour);

    default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType,
                               VertexConsumer buffer, float partialTick, int packedLight) {
        poseStack.pushPose();
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(animatable));
        if (renderType == null) {
            renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        }
        if (buffer == null) buffer = bufferSource.getBuffer(renderType);
        int colour = 0xFFFFFFFF;
        // The overlay is always NO_OVERLAY here; GeckoLib's entity renderer works out a hurt or
        // death overlay instead.
        preRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, NO_OVERLAY, colour);
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, false, partialTick,
                packedLight, NO_OVERLAY, colour);
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            layer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, NO_OVERLAY);
        }
        poseStack.popPose();
    }

    default void recordModel(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType,
                             MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, boolean moving,
                             int packedLight, int colour) {
        if (buffer == null) buffer = bufferSource.getBuffer(renderType);
        List<String> playing = getGeoModel().handleAnimations(animatable,
                new AnimationState<>(animatable, 0, 0, partialTick, moving));
        // A text entry naming the model, the animation file and the playing animations is recorded
        // in place of GeckoLib's bone and cube rendering.
        buffer.addDraw("geo " + model.resource() + " anim " + getGeoModel().getAnimationResource(animatable)
                + " playing " + playing, poseStack.last(), packedLight, colour);
    }
}
