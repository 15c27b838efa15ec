// Stand-in for Minecraft's BlockEntityRenderDispatcher (not the real class): finds the renderer for a block entity and runs it.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;



/**
 * Uses a fixed light of 0x00F000F0 and overlay 0 rather than the level's light, and translates by
 * the absolute block position rather than relative to the camera.
 */
public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();

    public void setRenderers(Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers) { this.renderers = renderers; }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack,
                                               MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        if (renderer == null) return;
        BlockPos pos = blockEntity.getBlockPos();
        poseStack.pushPose();
        poseStack.translate(pos.getX(), pos.getY(), pos.getZ());
        renderer.render(blockEntity, partialTick, poseStack, bufferSource, 0x00F000F0, 0);
        poseStack.popPose();
    }
}
