/*
 * Client-only render layer that every player skin renderer receives when layers are added on the
 * mod bus. On each player render it looks the player's UUID up in the perched-state cache filled
 * by the sync payload; when that is true it draws a dummy octopus through the octopus entity's
 * GeckoLib renderer, placed by the player model's head transform. The one static dummy is shared
 * by all players and reused across frames, so its pose flag and tick count are reset on every
 * call.
 */
package com.obsaren.stardewfishes.client;

import com.obsaren.stardewfishes.entity.ModEntities;
import com.obsaren.stardewfishes.entity.crawler.OctopusEntity;
import com.obsaren.stardewfishes.network.SyncPerchedOctopusPayload;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws an octopus with its GeckoLib renderer on a player's head
 * when the server has reported that player as having a perched octopus.
 */
@EventBusSubscriber(modid = "stardew_fishes", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class OctopusHeadLayer
        extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /** Client-side dummy octopus used only for rendering. */
    private static OctopusEntity fakeOctopus;

    public OctopusHeadLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Loops over every skin model so the slim and wide player renderers both get the layer; a
        // skin with no renderer is skipped.
        for (PlayerSkin.Model skin : event.getSkins()) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            PlayerRenderer renderer = (PlayerRenderer) event.getSkin(skin);
            if (renderer != null) {
                renderer.addLayer(new OctopusHeadLayer(renderer));
            }
        }
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // A UUID missing from the cache gives null, which counts as not perched; the null check
        // must come first because unboxing null would throw.
        Boolean perched = SyncPerchedOctopusPayload.CLIENT_CACHE.get(player.getUUID());
        if (perched == null || !perched) {
            return;
        }
        OctopusEntity octopus = fakeOctopus(player);
        if (octopus == null) {
            return;
        }
        // The same dummy is drawn for every perched player, so its state is set again here, and
        // copying the player's tick count drives the animation timing.
        octopus.setHeadPose(true);
        octopus.tickCount = player.tickCount;

        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<?> renderer = dispatcher.getRenderer(octopus);
        // Leaves when the renderer is not a GeckoLib one, so the unchecked cast below cannot fail.
        if (!(renderer instanceof GeoEntityRenderer)) {
            return;
        }
        @SuppressWarnings("unchecked")
        GeoEntityRenderer<OctopusEntity> geoRenderer = (GeoEntityRenderer<OctopusEntity>) renderer;

        // Every push is matched by the pop after rendering so the head transform does not leak
        // into later layers; the early returns happen before the push and need no pop.
        poseStack.pushPose();
        // Applies the head part's pivot and rotation, so the octopus follows head yaw and pitch.
        this.getParentModel().getHead().translateAndRotate(poseStack);
        // Move up to sit on top of the head
        poseStack.translate(0.0, -0.55, 0.0);
        // Flip 180° around the Y and Z axes
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));
        // Yaw is 0 because the whole orientation comes from the pose stack.
        geoRenderer.render(octopus, 0f, partialTick, poseStack, bufferSource, packedLight);
        poseStack.popPose();
    }

    /** Keeps one dummy entity per client level, recreated when the level changes. */
    private static OctopusEntity fakeOctopus(AbstractClientPlayer player) {
        // Recreated when missing or when the player's level is a different object, so the dummy
        // never keeps an old level; if creation returns null, render simply skips.
        if (fakeOctopus == null || fakeOctopus.level() != player.level()) {
            fakeOctopus = ModEntities.OCTOPUS.get().create(player.level());
        }
        return fakeOctopus;
    }
}
