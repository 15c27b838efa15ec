package com.obsaren.stardewfishes.entity.fish;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * 플레이어 돌진 공격 — 일정 거리 내에 플레이어가 있으면 해당 방향으로 돌진한다.
 */
public class ChargeAttackGoal extends Goal {

    // 돌진 사거리 범위 (이 범위 밖이면 발동 안 함)
    private static final double MIN_RANGE = 2.5;
    /**
     * Compared against distanceTo, the distance between the two entity positions.
     */
    private static final double MAX_RANGE = 9.0;

    // 돌진 후 소용돌이 트레일을 그리는 활주 시간 (틱).
    private static final int GLIDE_TICKS = 6;

    // 새 타겟이 생긴 뒤 첫 돌진까지의 딜레이.
    private static final int INITIAL_DELAY = 35;

    private final Mob mob;
    private final double leapPower;
    private final int cooldownTicks;

    private int cooldown = 0;
    private int glideTicks = 0;
    private LivingEntity lastTarget = null;
    private Vec3 chargeDir = Vec3.ZERO;
    // 소용돌이 나선의 위상 — 매 틱 누적돼 회전 소용돌이를 만든다.
    private double vortexPhase = 0.0;

    public ChargeAttackGoal(Mob mob, double leapPower, int cooldownTicks) {
        this.mob = mob;
        this.leapPower = leapPower;
        this.cooldownTicks = cooldownTicks;
        // Claims only JUMP, so movement and look goals keep running during the charge.
        setFlags(EnumSet.of(Flag.JUMP));
    }

    // 돌진 시작 시 캐시된 돌진 방향의 직교 기저. 소용돌이 두 가닥은 이 평면의 축 쌍을
    // 회전시켜 만든 헬릭스 형태다.
    private Vec3 cachedRight = Vec3.ZERO;
    private Vec3 cachedUp = Vec3.ZERO;

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        // 새 타겟이 생겼으면 초기 딜레이를 부여해, 타겟을 잡자마자 바로 돌진하지 않게 한다.
        if (target != lastTarget) {
            lastTarget = target;
            if (target != null) {
                cooldown = INITIAL_DELAY;
            }
        }

        // This countdown serves as both the initial delay and the post-charge cooldown. It ticks
        // only while canUse is polled.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        if (target == null || !target.isAlive()) return false;
        // 플레이어 전용 — 다른 엔티티는 추적은 하되 돌진하지 않는다.
        if (!(target instanceof Player)) return false;
        // 물 안에서만 돌진한다.
        if (!mob.isInWater()) return false;
        double dist = mob.distanceTo(target);
        // 시야가 막힌 상태에서는 발동하지 않는다.
        return dist >= MIN_RANGE && dist <= MAX_RANGE && mob.hasLineOfSight(target);
    }

    @Override
    public boolean canContinueToUse() {
        return glideTicks > 0;
    }

    @Override
    public void start() {
        LivingEntity target = mob.getTarget();
        // With no target, glideTicks stays 0. The goal then ends at once and stop still applies
        // the cooldown.
        if (target == null) return;
        // 적 중심부를 향해 조준.
        Vec3 aim = target.position().add(0, target.getBbHeight() * 0.5, 0);
        Vec3 dir = aim.subtract(mob.position()).normalize();

        // 현재 속도를 대부분 버리고 새 방향으로 속도를 더함 (멈춤 → 급가속 느낌)
        mob.setDeltaMovement(mob.getDeltaMovement().scale(0.4).add(dir.scale(leapPower)));
        // Marks the velocity change so it is sent to clients.
        mob.hasImpulse = true;
        chargeDir = dir;
        // 돌진 방향의 직교 기저를 한 번만 계산해 활주 내내 재사용하고, 위상을 초기화한다.
        Vec3 upRef = Math.abs(dir.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        cachedRight = dir.cross(upRef).normalize();
        cachedUp = cachedRight.cross(dir).normalize();
        vortexPhase = 0.0;
        // 시작 임팩트: 후방 버블 + 소닉 붐 + 효과음.
        spawnBubbleTrail(dir);
        spawnSonicBoom();
        mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                SoundEvents.BREEZE_JUMP, SoundSource.HOSTILE, 0.9F, 0.7F);
        // 돌진 중임을 물고기 엔티티에 알리고 공격 애니메이션 재생.
        if (mob instanceof StardewFishEntity sf) {
            sf.setCharging(10);
            sf.playAttackAnim();
        }
        // Set last. canContinueToUse depends on it being positive.
        glideTicks = GLIDE_TICKS;
    }

    @Override
    public void tick() {
        if (glideTicks > 0) {
            spawnChargeTrail(); // 활주 중 매 틱 소용돌이를 이어 그림.
            glideTicks--;
        }
        // 돌진 중에도 눈은 타겟 유지
        LivingEntity target = mob.getTarget();
        if (target != null) {
            mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        }
    }

    // 돌진 시작 임팩트: 후방에 짙은 버블 한 무리.
    private void spawnBubbleTrail(Vec3 dir) {
        if (!(mob.level() instanceof ServerLevel server)) return;
        Vec3 back = mob.position().add(0, mob.getBbHeight() * 0.5, 0)
                .subtract(dir.scale(mob.getBbWidth() * 0.6));
        server.sendParticles(ParticleTypes.BUBBLE, back.x, back.y, back.z,
                8, 0.12, 0.12, 0.12, 0.02);
    }

    // 돌진 시작 충격파 — 출발 중심의 소닉 붐 파티클.
    private void spawnSonicBoom() {
        if (!(mob.level() instanceof ServerLevel server)) return;
        Vec3 pos = mob.position().add(0, mob.getBbHeight() * 0.5, 0);
        server.sendParticles(ParticleTypes.SONIC_BOOM, pos.x, pos.y, pos.z,
                1, 0.0, 0.0, 0.0, 0.0);
    }

    // 돌진 궤적을 따라 입체 나선형 소용돌이를 그린다:
    //  - 캐시된 기저 위의 SPLASH 링 하나.
    //  - 서로 반대 방향으로 도는 두 나선 가닥(0°와 180°) — 짝수 지점은 BUBBLE, 홀수 지점은 BUBBLE_POP.
    //  - 후방의 작은 버블 덩어리.
    private void spawnChargeTrail() {
        if (!(mob.level() instanceof ServerLevel server)) return;
        // chargeDir is zero after stop, and the basis would be too.
        if (chargeDir.lengthSqr() < 1.0E-6) return;
        RandomSource rnd = mob.getRandom();
        Vec3 center = mob.position().add(0, mob.getBbHeight() * 0.5, 0);
        // 몸 폭보다 조금 넓은 나선 반경.
        double baseRadius = mob.getBbWidth() * 0.55 + 0.10;
        Vec3 right = cachedRight;
        Vec3 up = cachedUp;

        // 1) 몸 중심을 두르는 SPLASH 링 — 랜덤 시작 각도.
        int ringPoints = 5;
        double angleOffset = rnd.nextDouble() * Math.PI * 2.0;
        for (int i = 0; i < ringPoints; i++) {
            double angle = angleOffset + (Math.PI * 2.0 / ringPoints) * i;
            Vec3 offset = right.scale(Math.cos(angle) * baseRadius)
                    .add(up.scale(Math.sin(angle) * baseRadius));
            Vec3 pos = center.add(offset);
            // With a count of 0, sendParticles spawns one particle and uses the xyz offset as its
            // motion. The ring therefore bursts outward from the body.
            server.sendParticles(ParticleTypes.SPLASH, pos.x, pos.y, pos.z, 0,
                    offset.x * 0.04, offset.y * 0.04, offset.z * 0.04, 0.02);
        }

        // 2) 돌진 축을 따라 늘어선 두 가닥이 서로 반대 방향(+1, -1)으로 회전한다.
        vortexPhase += 1.3;
        int strands = 2;
        int pointsPerStrand = 6;
        for (int s = 0; s < strands; s++) {
            double spin = (s == 0) ? 1.0 : -1.0;
            double strandOffset = s * Math.PI; // 가닥은 볼텍스 중심에서 180° 어긋남(이중 헬릭스).
            for (int i = 0; i < pointsPerStrand; i++) {
                // 돌진 축을 따라 등간격으로 배치.
                double along = (i / (double) (pointsPerStrand - 1) - 0.5) * mob.getBbWidth() * 1.3;
                double angle = spin * (vortexPhase + i * 1.1) + strandOffset;
                // 지점 인덱스가 커질수록 반경이 벌어진다.
                double radius = baseRadius * (0.9 + 0.3 * (i / (double) (pointsPerStrand - 1)));
                Vec3 spinOffset = right.scale(Math.cos(angle) * radius)
                        .add(up.scale(Math.sin(angle) * radius));
                Vec3 pos = center.add(chargeDir.scale(along)).add(spinOffset);
                // 가닥이 회전하는 방향(접선)으로 파티클 속도를 준다.
                Vec3 tangentDir = right.scale(-Math.sin(angle))
                        .add(up.scale(Math.cos(angle)))
                        .scale(spin);
                // 짝수 지점은 빠른 BUBBLE, 홀수 지점은 느린 BUBBLE_POP.
                if ((i & 1) == 0) {
                    Vec3 vel = tangentDir.scale(0.16).add(chargeDir.scale(0.02));
                    server.sendParticles(ParticleTypes.BUBBLE, pos.x, pos.y, pos.z, 0,
                            vel.x, vel.y, vel.z, 0.01);
                } else {
                    Vec3 vel = tangentDir.scale(0.05);
                    server.sendParticles(ParticleTypes.BUBBLE_POP, pos.x, pos.y, pos.z, 0,
                            vel.x, vel.y, vel.z, 0.01);
                }
            }
        }

        // 3) 후방의 작은 버블 덩어리.
        Vec3 behind = center.subtract(chargeDir.scale(mob.getBbWidth() * 0.5));
        server.sendParticles(ParticleTypes.BUBBLE, behind.x, behind.y, behind.z,
                2, 0.08, 0.08, 0.08, 0.01);
    }

    @Override
    public void stop() {
        glideTicks = 0;
        // Every charge ends with the full cooldown. The basis is cleared so a stale one is never
        // reused.
        cooldown = cooldownTicks;
        chargeDir = Vec3.ZERO;
        cachedRight = Vec3.ZERO;
        cachedUp = Vec3.ZERO;
        vortexPhase = 0.0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
