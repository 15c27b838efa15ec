// Stand-in for Minecraft's LivingEntityRenderer (not the real class): poses the model, records it, then runs the layers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.core.registries.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.world.entity.*;



public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }


    @Override
    public M getModel() { return model; }

    protected String describeModel(T entity) { return "model " + model.getClass().getSimpleName(); }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        float ageInTicks = entity.tickCount + partialTick;
        // This turns by entityYaw, where the real renderer turns by the interpolated body
        // rotation.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entityYaw));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        float netHeadYaw = entity.getViewYRot(partialTick) - entityYaw;
        float headPitch = entity.getViewXRot(partialTick);
        // limbSwing and limbSwingAmount are fixed at 0 here; the real renderer takes them from the
        // walk animation.
        model.setupAnim(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        bufferSource.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)))
                .addDraw(describeModel(entity), poseStack.last(), packedLight, 0xFFFFFFFF);
        // This stub records held items directly, where the real renderer leaves them to a render
        // layer.
        for (var st : List.of(entity.getMainHandItem(), entity.getOffhandItem())) if (!st.isEmpty())
            bufferSource.getBuffer(RenderType.entityCutout(BuiltInRegistries.ITEM.getKey(st.getItem())))
                    .addDraw("held item" + ItemProperties.values(st, Minecraft.getInstance().level, entity), poseStack.last(), packedLight, 0xFFFFFFFF);
        for (RenderLayer<T, M> layer : layers) {
            layer.render(poseStack, bufferSource, packedLight, entity, 0.0F, 0.0F, partialTick,
                    ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.popPose();
    }
}
