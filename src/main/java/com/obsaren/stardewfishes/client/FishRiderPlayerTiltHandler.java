/*
 * Before each player is drawn on the client, checks whether the player rides a StardewFishEntity.
 * If so, it rotates the player's pose stack by the fish's rider tilt, in degrees, around a
 * horizontal axis set by the player's view yaw. If there is no fish vehicle or the tilt is zero,
 * the pose is left untouched.
 */
package com.obsaren.stardewfishes.client;

import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import com.mojang.math.Axis;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@EventBusSubscriber(modid = "stardew_fishes", value = Dist.CLIENT)
public final class FishRiderPlayerTiltHandler {

    private FishRiderPlayerTiltHandler() {}

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        Entity vehicle = player.getVehicle();
        if (!(vehicle instanceof StardewFishEntity fish)) {
            return;
        }

        float partialTick = event.getPartialTick();
        // Blends the previous-tick and current-tick tilt so the lean is smooth between ticks: with
        // partialTick 0.5, tiltO 10 and tilt 20, this gives 15 degrees.
        float tilt = Mth.lerp(partialTick, fish.getRiderTiltO(), fish.getRiderTilt());
        if (tilt == 0f) {
            return;
        }

        // 플레이어 시선 yaw 기준 "오른쪽" 축을 구해 그 축으로 tilt 만큼 회전.
        float viewYaw = player.getViewYRot(partialTick);
        Quaternionf yawRotation = Axis.YP.rotationDegrees(180f - viewYaw);
        Vector3f rightAxis = new Vector3f(1f, 0f, 0f);
        yawRotation.transform(rightAxis);
        event.getPoseStack().mulPose(Axis.of(rightAxis).rotationDegrees(tilt));
    }
}
