package com.obsaren.stardewfishes.entity.crawler;

import com.obsaren.stardewfishes.network.RequestOctopusDismountPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** 머리 위 문어 이벤트 — 피격 시 내려옴, 로그인 시 속도 재적용, 웅크린 빈손 우클릭으로 내려오기 요청, 수중 호흡. */
@EventBusSubscriber(modid = "stardew_fishes")
public final class OctopusPerchEvents {

    private OctopusPerchEvents() {}

    /** 피격되면 문어가 내려옴(속도 보정 제거). */
    @SubscribeEvent
    public static void onDamage(LivingIncomingDamageEvent event) {
        // Every incoming hit calls dismount; it returns early when nothing is perched.
        if (event.getEntity() instanceof ServerPlayer sp) {
            OctopusEntity.dismount(sp);
        }
    }

    /** 로그인 시 속도 보정 재적용. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // The speed modifier is transient, so it is re-added here when the perched flag is
            // set.
            OctopusEntity.reapplyPerchSpeedIfPerched(sp);
        }
    }

    /** 클라에서 웅크린 채 빈손 우클릭하면 서버에 내려오기 요청. */
    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        Player p = event.getEntity();
        // RightClickEmpty means an empty hand clicking air. Only the client sends the request; the
        // server decides.
        if (p.isShiftKeyDown() && p.level().isClientSide()) {
            PacketDistributor.sendToServer(new RequestOctopusDismountPayload());
        }
    }

    /**
     * 문어가 올라타 있는 동안 수중 호흡(200틱)을 계속 갱신.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer sp
                && sp.getData(PerchedOctopusData.PERCHED_OCTOPUS).isPerched()) {
            // 200 ticks is 10 seconds, renewed every tick, so it never runs out while perched. It
            // lasts up to 10 seconds after dismount. Ambient and with particles hidden.
            sp.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 200, 0, true, false));
        }
    }
}
