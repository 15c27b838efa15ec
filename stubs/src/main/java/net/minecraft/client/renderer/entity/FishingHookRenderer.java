// Stand-in for Minecraft's FishingHookRenderer (not the real class): records the bobber and the line to its owner.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;


/**
 * Records one bobber draw and one straight line to the owner's offset, where the real renderer
 * draws a camera-facing quad and a sagging line from the hand.
 */
public class FishingHookRenderer extends EntityRenderer<FishingHook> {
    private static final ResourceLocation TEXTURE_LOCATION =
            ResourceLocation.withDefaultNamespace("textures/entity/fishing_hook.png");

    public FishingHookRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public ResourceLocation getTextureLocation(FishingHook hook) { return TEXTURE_LOCATION; }

    @Override
    public void render(FishingHook hook, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        Player owner = hook.getPlayerOwner();
        if (owner == null) return;
        poseStack.pushPose();
        poseStack.scale(0.5F, 0.5F, 0.5F);
        bufferSource.getBuffer(RenderType.entityCutout(getTextureLocation(hook)))
                .addDraw("fishing bobber", poseStack.last(), packedLight, 0xFFFFFFFF);
        poseStack.popPose();
        double dx = owner.getX() - hook.getX();
        double dy = owner.getEyeY() - 0.45 - hook.getY();
        double dz = owner.getZ() - hook.getZ();
        bufferSource.getBuffer(RenderType.lineStrip()).addDraw(
                String.format("fishing line to %s (%+.2f, %+.2f, %+.2f)", owner.getName().getString(), dx, dy, dz),
                poseStack.last(), packedLight, 0xFF000000);
    }
}
