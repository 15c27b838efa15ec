package com.obsaren.stardewfishes.entity.fish;

import com.obsaren.stardewfishes.client.SpookFishGlowLayer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * 물고기 공용 GeckoLib 렌더러/모델.
 * 종별 차이는 이름 토큰 하나(geo/animation/texture 파일명)뿐.
 */
public final class FishRendering {
    private FishRendering() {}

    /**
     * Builds the three resource paths once per species name, so each name must exist as
     * geo/fish/<name>.geo.json and textures/entity/fish/<name>.png in the stardew_fishes
     * namespace. The name must also be a valid resource path (lowercase, no spaces), or building
     * the ResourceLocation throws.
     */
    public static class FishGeoModel extends GeoModel<StardewFishEntity> {
        /** 종 이름 → 공유 애니메이션 파일명. 없으면 기본 "fish". */
        private static final Map<String, String> ANIM_OVERRIDES = Map.ofEntries(
                Map.entry("eel", "eel"),
                Map.entry("lava_eel", "lava_eel"),
                Map.entry("shrimp", "shrimp"),
                Map.entry("stingray", "stingray"),
                Map.entry("sea_cucumber", "cucumber"),
                Map.entry("super_cucumber", "cucumber"),
                Map.entry("flounder", "flounder"),
                Map.entry("halibut", "flounder"),
                Map.entry("sandfish", "flounder"),
                Map.entry("mutant_carp", "mutant_carp"),
                Map.entry("radioactive_carp", "mutant_carp"),
                Map.entry("glacierfish", "glacierfish"),
                Map.entry("glacierfish_jr", "glacierfish"),
                Map.entry("crimsonfish", "crimsonfish"),
                Map.entry("son_of_crimsonfish", "crimsonfish"),
                Map.entry("tuna", "tuna"),
                Map.entry("albacore", "tuna"),
                Map.entry("legend", "legend"),
                Map.entry("legend_ii", "legend"));

        private final ResourceLocation geo;
        private final ResourceLocation anim;
        private final ResourceLocation texture;

        public FishGeoModel(String name) {
            this.geo = ResourceLocation.fromNamespaceAndPath("stardew_fishes", "geo/fish/" + name + ".geo.json");
            // Only the animation file is shared. For example "halibut" loads
            // animations/flounder.animation.json, but its geo and texture stay halibut. Names not
            // in the map fall back to fish.animation.json.
            String animFile = ANIM_OVERRIDES.getOrDefault(name, "fish");
            this.anim = ResourceLocation.fromNamespaceAndPath("stardew_fishes", "animations/" + animFile + ".animation.json");
            this.texture = ResourceLocation.fromNamespaceAndPath("stardew_fishes", "textures/entity/fish/" + name + ".png");
        }

        @Override public ResourceLocation getModelResource(StardewFishEntity animatable) { return geo; }
        @Override public ResourceLocation getAnimationResource(StardewFishEntity animatable) { return anim; }
        @Override public ResourceLocation getTextureResource(StardewFishEntity animatable) { return texture; }
    }

    /**
     * Species membership is resolved into booleans once in the constructor, so per-frame rotation
     * code only reads fields.
     */
    public static class FishRenderer extends GeoEntityRenderer<StardewFishEntity> {
        /** 반투명 렌더 대상 종 — slimejack, lionfish, spook_fish, ghostfish. */
        private static final Set<String> TRANSLUCENT_FISH = Set.of("slimejack", "lionfish", "spook_fish", "ghostfish");

        /** 물 밖에서 옆으로 눕히지 않는 종 — 그대로 둠. */
        private static final Set<String> NO_SIDEWAYS_FLIP = Set.of("stingray", "flounder", "halibut", "sandfish", "blobfish", "eel", "lava_eel", "sea_cucumber", "super_cucumber", "stonefish");
        /** 물속에서 시선(X축) 방향으로 기울이는 종 — 이동 중이면 살짝 출렁이며 기울임. */
        private static final Set<String> FREE_SWIM_TILT = Set.of("stingray");
        /** 물 밖에서 바닥에 닿았을 때만 옆으로 눕히고, 공중에서는 점프 피치로 기울이는 종. */
        private static final Set<String> GROUND_ONLY_FLIP = Set.of("tuna", "albacore", "void_salmon", "dorado", "sturgeon", "rainbow_trout", "smallmouth_bass", "largemouth_bass", "legend", "legend_ii");

        /** 글로우 레이어 적용 종 — 어둠에서도 눈에 띄도록 발광 레이어를 덧붙임. */
        private static final Set<String> GLOW_FISH = Set.of("spook_fish", "crimsonfish", "son_of_crimsonfish",
                "angler", "ms_angler", "lava_eel", "midnight_carp", "void_salmon",
                "radioactive_carp", "super_cucumber", "ghostfish", "stonefish");

        private final boolean translucent;
        private final boolean noSidewaysFlip;
        private final boolean freeSwimTilt;
        private final boolean groundOnlyFlip;
        public FishRenderer(EntityRendererProvider.Context ctx, String name) {
            super(ctx, new FishGeoModel(name));
            this.shadowRadius = 0.25f;
            this.translucent = TRANSLUCENT_FISH.contains(name);
            this.noSidewaysFlip = NO_SIDEWAYS_FLIP.contains(name);
            this.freeSwimTilt = FREE_SWIM_TILT.contains(name);
            this.groundOnlyFlip = GROUND_ONLY_FLIP.contains(name);
            if (GLOW_FISH.contains(name)) {
                // The glow layer is added only for GLOW_FISH names and receives the species name;
                // all other species render without extra layers.
                this.addRenderLayer(new SpookFishGlowLayer(this, name));
            }
        }

        /** 반투명 종은 텍스처의 알파를 살려 그림. 나머지는 기본 렌더 타입. */
        @Override
        public RenderType getRenderType(StardewFishEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
            // entityTranslucent keeps the texture's alpha; every other species uses GeckoLib's
            // default render type.
            return translucent
                    ? RenderType.entityTranslucent(texture)
                    : super.getRenderType(animatable, texture, bufferSource, partialTick);
        }

        /** 물 밖 측면 눕히기(오프셋+ZP90), 탑승/점프 중 X축 기울기, 헤엄 기울기를 종별로 적용. */
        @Override
        protected void applyRotations(StardewFishEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
            // The base rotations run first; every transform below stacks on the pose it leaves.
            super.applyRotations(entity, poseStack, ageInTicks, rotationYaw, partialTick, nativeScale);
            boolean onLand = !entity.isInWater() && !noSidewaysFlip; // 물 밖 + 눕히기 허용 종
            boolean landBlocked = entity.isVehicle() && !entity.onGround(); // 탑승 중이면 바닥에 닿았을 때만 눕힘
            boolean groundNotAllowed = groundOnlyFlip && !entity.onGround(); // 바닥 전용 종은 공중에서 눕히지 않음
            // For example, an airborne tuna out of water skips the flip and falls through to the
            // jump-pitch branch. A ridden fish out of water lies flat only once it touches ground.
            if (onLand && !landBlocked && !groundNotAllowed) {
                // Translate before rotating: the Z rotation then turns about the shifted origin.
                // Swapping the two lines moves the lying model to a different spot.
                poseStack.translate(0.1F, 0.1F, -0.1F);
                poseStack.mulPose(Axis.ZP.rotationDegrees(90.0F));
            } else if (entity.isVehicle()) {
                // 탑승 중: 탑승자 기울기로 X축 회전
                float pitch = Mth.lerp(partialTick, entity.getRiderTiltO(), entity.getRiderTilt());
                // Lerp from the previous tick's tilt to the current one, so the tilt is smooth
                // between ticks.
                poseStack.mulPose(Axis.XP.rotationDegrees(pitch));
            } else if (groundOnlyFlip) {
                // 바닥 전용 종의 공중: 점프 피치(getJumpPitch)로만 기울임
                float pitch = Mth.lerp(partialTick, entity.getJumpPitchO(), entity.getJumpPitch());
                poseStack.mulPose(Axis.XP.rotationDegrees(pitch));
            }
            // 물속에서만 시선 피치로 X축 회전, 이동 중이면 ageInTicks 기반으로 살짝 출렁임 추가.
            if (freeSwimTilt && entity.isInWater()) {
                // Applied after the branches above, so a ridden stingray in water gets both rider
                // tilt and view pitch.
                float pitch = entity.getViewXRot(partialTick);
                // A squared horizontal speed at or below 1e-7 (about 0.0003 blocks per tick)
                // counts as standing still.
                if (entity.getDeltaMovement().horizontalDistanceSqr() > 1.0e-7D) {
                    // cos spans -1..1, so the added pitch swings between -6 and 0 degrees, with a
                    // period of about 21 ticks (2π / 0.3).
                    pitch += -3.0F - 3.0F * Mth.cos(ageInTicks * 0.3F);
                }
                poseStack.mulPose(Axis.XP.rotationDegrees(pitch));
            }
        }
    }
}
