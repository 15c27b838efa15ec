// Stand-in for GeckoLib's GeoEntityRenderer (not the real class): rotates the entity's GeckoLib model and records the draw.
package software.bernie.geckolib.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.*;
import software.bernie.geckolib.renderer.layer.*;




public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;
    private float entityYaw;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override public GeoModel<T> getGeoModel() { return model; }
    @Override public T getAnimatable() { return animatable; }
    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }

    @Override
    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        this.entityYaw = entityYaw;
        defaultRender(poseStack, entity, bufferSource, null, null, partialTick, packedLight);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType,
                               MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                               float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.pushPose();
        applyRotations(animatable, poseStack, animatable.tickCount + partialTick, entityYaw, partialTick, 1.0F);
        // Movement is judged from horizontal velocity, and limb swing is passed as 0, whereas
        // GeckoLib reads both from a living entity's walk animation.
        boolean moving = animatable.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6;
        recordModel(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, moving, packedLight, colour);
        poseStack.popPose();
    }

    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw,
                                  float partialTick, float nativeScale) {
        // Only the yaw turn is applied; GeckoLib's applyRotations also handles shaking, sleeping
        // poses and the death tilt of living entities.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - rotationYaw));
    }
}
