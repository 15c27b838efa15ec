/*
 * Client-side GeckoLib rendering for all crawlers. Each renderer is built with an entity path
 * name, which CrawlerGeoModel turns into model, animation and texture locations under the
 * stardew_fishes namespace. The three locations are resolved once in the constructor and returned
 * for every entity, ignoring the animatable argument. One model instance therefore serves every
 * entity of the type its renderer was built for.
 */
package com.obsaren.stardewfishes.entity.crawler;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** 크롤러(갑각류) 클라 렌더링 — geo/fish 모델, 애니메이션, 텍스처. */
public final class CrawlerRendering {

    /**
     * This class only holds the nested model and renderer classes, so it has no instances.
     */
    private CrawlerRendering() {}

    /** 엔티티 경로명을 geo/animation/texture 파일명으로 매핑. 대부분 동일, 가재는 animation만 lobster. */
    public static class CrawlerGeoModel extends GeoModel<CrawlerEntity> {

        // 애니메이션 파일명 오버라이드 — 가재는 바닷가재 애니메이션을 공유.
        private static final Map<String, String> ANIM_OVERRIDES = Map.of("crayfish", "lobster");

        /**
         * These are fixed per model instance, so all entities drawn with it share the same paths.
         */
        private final ResourceLocation geo;
        private final ResourceLocation anim;
        private final ResourceLocation texture;

        public CrawlerGeoModel(String name) {
            this.geo = ResourceLocation.fromNamespaceAndPath("stardew_fishes", "geo/fish/" + name + ".geo.json");
            // A name without an override maps to itself, so crab gives
            // animations/crab.animation.json. Crayfish gives animations/lobster.animation.json
            // while keeping geo/fish/crayfish.geo.json and its own texture.
            String animFile = ANIM_OVERRIDES.getOrDefault(name, name);
            this.anim = ResourceLocation.fromNamespaceAndPath("stardew_fishes", "animations/" + animFile + ".animation.json");
            this.texture = ResourceLocation.fromNamespaceAndPath("stardew_fishes", "textures/entity/fish/" + name + ".png");
        }

        @Override
        public ResourceLocation getModelResource(CrawlerEntity animatable) {
            return geo;
        }

        @Override
        public ResourceLocation getAnimationResource(CrawlerEntity animatable) {
            return anim;
        }

        @Override
        public ResourceLocation getTextureResource(CrawlerEntity animatable) {
            return texture;
        }
    }

    public static class CrawlerRenderer extends GeoEntityRenderer<CrawlerEntity> {
        public CrawlerRenderer(EntityRendererProvider.Context context, String name) {
            super(context, new CrawlerGeoModel(name));
            // The same 0.35 shadow radius is used for every crawler type, whatever its hitbox
            // width.
            this.shadowRadius = 0.35F;
        }
    }
}
