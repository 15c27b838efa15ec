/*
 * Draws shellfish blocks with a GeckoLib model built from a species name and a stackable flag, and
 * turns each one by the yaw its block entity stores.
 */
package com.obsaren.stardewfishes.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * GeckoLib renderer of a shellfish block, turned by the block entity's yaw.
 */
public class ShellfishBlockRenderer extends GeoBlockRenderer<ShellfishBlockEntity> {

    public ShellfishBlockRenderer(BlockEntityRendererProvider.Context ctx, String species, boolean stackable) {
        super(new ShellfishGeoModel(species, stackable));
    }

    /**
     * The facing argument is ignored, so the turn comes only from the block entity's yaw, in
     * degrees about the up axis.
     */
    @Override
    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        poseStack.mulPose(Axis.YP.rotationDegrees(animatable.getYRot()));
    }
}
