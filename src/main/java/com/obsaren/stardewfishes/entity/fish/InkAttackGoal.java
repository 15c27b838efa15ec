/*
 * Runs a timed ink-spray attack for any mob whose live target comes within 7 blocks, then makes it
 * flee. Once started, the goal runs 120 ticks counted by elapsed: 18 ticks of braking, a spray
 * from tick 19 to 30 that grows a particle ring and applies effects, a slowdown until tick 60,
 * then one flee order that holds until the goal ends. The position to flee from is refreshed from
 * the target while spraying, and stop() sets a cooldown that canUse must wait out before another
 * spray.
 */
package com.obsaren.stardewfishes.entity.fish;

import com.obsaren.stardewfishes.entity.crawler.OctopusEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class InkAttackGoal extends Goal {
    private static final double TRIGGER_RANGE = 7.0D; // 발동 거리
    private static final double INK_RADIUS = 3.0D;    // 먹물 반경
    /**
     * With SPRAY_END these inclusive bounds give a 12-tick spray: sprayTick runs 0 to 11 and the
     * ring radius grows from 0.25 to 3.0 blocks.
     */
    private static final int SPRAY_START = 19;          // 분사 시작 틱
    private static final int SPRAY_END = 30;            // 분사 끝 틱 — 이때까지 대상 추적
    private static final int ANIM_END = 60;             // 애니메이션 종료 틱
    private static final int EFFECT_INTERVAL = 5;
    private static final int FLEE_TICKS = 60;
    private static final int COOLDOWN_TICKS = 200;

    private final Mob mob;
    private int cooldown = 0;
    private int elapsed = 0;
    private boolean fleeing = false;
    private Vec3 fleeFrom = Vec3.ZERO;
    private double ringPhase = 0;

    public InkAttackGoal(Mob mob) {
        this.mob = mob;
        // MOVE and LOOK keep other movement or look goals from steering the mob while it braces,
        // sprays and flees.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The cooldown drops by one only when canUse is polled, so it drains while the goal is
        // idle rather than while it runs.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        LivingEntity target = this.mob.getTarget();
        if (target == null || !target.isAlive()) return false;
        return this.mob.distanceTo(target) <= TRIGGER_RANGE;
    }

    @Override
    public boolean canContinueToUse() {
        // Ends at elapsed 120, which leaves 59 ticks of flight after the flee order at tick 61.
        return this.elapsed < ANIM_END + FLEE_TICKS;
    }

    @Override
    public void start() {
        this.elapsed = 0;
        this.fleeing = false;
        // A random phase rotates the lobe pattern in spawnInkRing, so each spray's ring outline
        // differs.
        this.ringPhase = this.mob.getRandom().nextDouble() * Math.PI * 2;
        this.mob.getNavigation().stop();
        LivingEntity target = this.mob.getTarget();
        // With no target, fleeFrom is the mob's own position, so startFleeing picks a random
        // direction unless tick has updated it.
        this.fleeFrom = target != null ? target.position() : this.mob.position();
        if (this.mob instanceof OctopusEntity octopus) {
            // Only octopuses play an animation; other mobs run the same timing without one.
            octopus.playInkAttackAnim();
        }
    }

    @Override
    public void tick() {
        this.elapsed++;
        LivingEntity target = this.mob.getTarget();
        // SPRAY_END 까지만 대상을 바라보고 도망 기준 위치를 갱신
        if (this.elapsed <= SPRAY_END && target != null) {
            this.mob.getLookControl().setLookAt(target, 60.0F, 60.0F);
            this.fleeFrom = target.position();
        }
        if (this.elapsed < SPRAY_START) {
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().scale(0.6D));
            return;
        }
        if (this.elapsed <= SPRAY_END) {
            // 감속 + 먹물 링 팽창
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().scale(0.7D));
            this.spawnInkRing(this.elapsed - SPRAY_START);
            if (this.elapsed == SPRAY_START) {
                this.mob.level().playSound(null, this.mob.getX(), this.mob.getY(), this.mob.getZ(),
                        SoundEvents.SQUID_SQUIRT, SoundSource.HOSTILE, 1.0F, 0.8F);
            }
            // Offsets 0, 5 and 10 fall inside the spray, so effects land at elapsed 19, 24 and 29.
            if ((this.elapsed - SPRAY_START) % EFFECT_INTERVAL == 0) {
                this.applyInkEffects();
            }
            return;
        }
        // 애니메이션 끝까지 서서히 감속하며 대기, 그 뒤 도망 시작
        if (this.elapsed <= ANIM_END) {
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().scale(0.85D));
            return;
        }
        // The flag makes the flee order go out once, at elapsed 61, instead of on every later
        // tick.
        if (!this.fleeing) {
            this.fleeing = true;
            this.startFleeing();
        }
    }

    /**
     * 서버에서 먹물 파티클 링을 팽창시킴 (ServerLevel.sendParticles 로 주변 클라이언트에 전파).
     * 각도 분산·링 lobe 변형·반경 jitter 로 불규칙한 모양을 만든다.
     */
    private void spawnInkRing(int sprayTick) {
        if (!(this.mob.level() instanceof ServerLevel server)) return;
        final int sprayLength = SPRAY_END - SPRAY_START + 1;
        // sprayTick + 1 keeps the first ring above zero: at sprayTick 0 the radius is 3 × 1/12 =
        // 0.25.
        double progress = (double) (sprayTick + 1) / sprayLength;
        double ringRadius = INK_RADIUS * progress;
        RandomSource rnd = this.mob.getRandom();
        double baseY = this.mob.getY() + 0.10D;
        final int points = 30;
        final double step = Math.PI * 2.0D / points;
        double angleOffset = sprayTick * 0.22D;
        for (int i = 0; i < points; i++) {
            if (rnd.nextFloat() < 0.25F) continue; // 일부 점을 건너뛰어 링을 끊음
            double angle = step * i + angleOffset + (rnd.nextDouble() - 0.5D) * step * 0.9D;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            // lobe: 두 주파수 사인 혼합으로 테두리를 부드럽게 변형
            double lobe = 1.0D + 0.16D * Math.sin(angle * 3 + this.ringPhase) + 0.09D * Math.sin(angle * 5 - this.ringPhase * 1.7D);
            double dist = ringRadius * lobe * (0.82D + rnd.nextDouble() * 0.36D); // 반경 jitter
            double x = this.mob.getX() + dx * dist;
            double z = this.mob.getZ() + dz * dist;
            // 바깥쪽일수록 높게 + 높이 jitter
            double height01 = Math.min(1.0D, dist / INK_RADIUS);
            double y = baseY + height01 * 0.25D + rnd.nextDouble() * 0.30D;
            double spread = 0.05D + rnd.nextDouble() * 0.06D;
            double spreadY = 0.015D + height01 * 0.075D + rnd.nextDouble() * 0.030D;
            // A count of 0 makes sendParticles treat the offsets as a velocity, so each particle
            // drifts outward along its angle and upward.
            server.sendParticles(ParticleTypes.SQUID_INK, x, y, z, 0, dx * spread, spreadY, dz * spread, 1.0D);
        }
        // 중심부 먹물 구름
        server.sendParticles(ParticleTypes.SQUID_INK, this.mob.getX(), baseY + 0.15D, this.mob.getZ(),
                7, ringRadius * 0.4D, 0.12D, ringRadius * 0.4D, 0.01D);
    }

    private void applyInkEffects() {
        // The area is the bounding box grown by 3 blocks, so corners reach farther than the ring's
        // radius.
        AABB box = this.mob.getBoundingBox().inflate(INK_RADIUS);
        List<LivingEntity> targets = this.mob.level().getEntitiesOfClass(LivingEntity.class, box, e -> e != this.mob && e.isAlive());
        for (LivingEntity entity : targets) {
            entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.POISON, 80, 0));
        }
    }

    private void startFleeing() {
        Vec3 away = this.mob.position().subtract(this.fleeFrom);
        if (away.lengthSqr() < 1.0e-4D) {
            // If the mob is at the flee point, a random horizontal direction is used so normalize
            // never gets a zero vector.
            away = new Vec3(this.mob.getRandom().nextDouble() - 0.5D, 0.0D, this.mob.getRandom().nextDouble() - 0.5D);
        }
        Vec3 dest = this.mob.position().add(away.normalize().scale(12.0D));
        this.mob.getNavigation().moveTo(dest.x, dest.y, dest.z, 1.8D);
        // Clearing the target means canUse has no target to trigger on until a new one is set.
        this.mob.setTarget(null);
    }

    @Override
    public void stop() {
        this.elapsed = 0;
        this.fleeing = false;
        this.cooldown = COOLDOWN_TICKS;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Ticking every game tick keeps elapsed in step with real ticks, on which the phase
        // boundaries depend.
        return true;
    }
}
