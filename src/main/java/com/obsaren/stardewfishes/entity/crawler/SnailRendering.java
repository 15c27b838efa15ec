/*
 * Client-side GeckoLib rendering for the snail. SnailRenderer pairs with SnailGeoModel, which
 * returns fixed geometry, animation and texture locations for every snail. The outer class only
 * groups the two.
 */
package com.obsaren.stardewfishes.entity.crawler;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class SnailRendering {

    private SnailRendering() {
    }

    public static class SnailRenderer extends GeoEntityRenderer<SnailEntity> {

        public SnailRenderer(EntityRendererProvider.Context context) {
            super(context, new SnailGeoModel());
            // Sets the radius of the shadow drawn under the snail.
            this.shadowRadius = 0.3f;
        }
    }

    public static class SnailGeoModel extends GeoModel<SnailEntity> {

        private final ResourceLocation geo = ResourceLocation.fromNamespaceAndPath(
                "stardew_fishes", "geo/fish/snail.geo.json");
        /**
         * The animation names SnailEntity asks for (idle, walk, shell, out) are looked up in this
         * resource.
         */
        private final ResourceLocation anim = ResourceLocation.fromNamespaceAndPath(
                "stardew_fishes", "animations/snail.animation.json");
        private final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(
                "stardew_fishes", "textures/entity/fish/snail.png");

        @Override
        public ResourceLocation getModelResource(SnailEntity animatable) {
            return geo;
        }

        @Override
        public ResourceLocation getAnimationResource(SnailEntity animatable) {
            return anim;
        }

        @Override
        public ResourceLocation getTextureResource(SnailEntity animatable) {
            return texture;
        }
    }
}
