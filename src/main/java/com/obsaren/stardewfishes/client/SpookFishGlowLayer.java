/*
 * GeckoLib layer that draws the fish's baked model a second time with a per-species glow texture
 * in an emissive translucent render type. The path is built once per instance, e.g. species "x"
 * gives textures/entity/fish/x_glow.png.
 */
package com.obsaren.stardewfishes.client;

import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders the species' glow texture at full brightness over the fish model.
 */
public class SpookFishGlowLayer extends GeoRenderLayer<StardewFishEntity> {

    /**
     * Packs light level 15 for both block and sky (0xF0 in each 16-bit half), so the glow ignores
     * surrounding light.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    private final ResourceLocation glowTexture;

    public SpookFishGlowLayer(GeoRenderer<StardewFishEntity> renderer, String species) {
        super(renderer);
        this.glowTexture = ResourceLocation.fromNamespaceAndPath("stardew_fishes",
                "textures/entity/fish/" + species + "_glow.png");
    }

    @Override
    public void render(PoseStack poseStack, StardewFishEntity animatable, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        RenderType glow = RenderType.entityTranslucentEmissive(this.glowTexture);
        VertexConsumer glowBuffer = bufferSource.getBuffer(glow);
        // Semi-transparent white (ARGB)
        int glowColour = 0x8CFFFFFF;
        // FULL_BRIGHT replaces the incoming packedLight; the colour's alpha byte 0x8C is 140/255,
        // about 55% opacity, with white leaving the texture colours untinted.
        this.getRenderer().actuallyRender(poseStack, animatable, bakedModel, glow,
                bufferSource, glowBuffer, false, partialTick,
                FULL_BRIGHT, packedOverlay, glowColour);
    }
}
