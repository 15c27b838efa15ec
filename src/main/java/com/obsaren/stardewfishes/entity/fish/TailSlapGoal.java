package com.obsaren.stardewfishes.entity.fish;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 꼬리질 근접 타격 + 부채꼴 파장 원거리 공격 AI.
 *
 * <ul>
 *   <li>대상이 {@link #TRIGGER_RANGE} 밖이면 추격하고, 안이면 {@link #TOTAL} 틱짜리 꼬리질을 시작한다.</li>
 *   <li>{@link #WINDUP} 틱 후: 주변 {@link #SLAP_RADIUS} 안의 적에게 근접 타격.</li>
 *   <li>그 {@link #WAVE_DELAY} 틱 후: 대상 방향으로 파장을 발사하고, 매 틱 전진하며
 *       부채꼴 안의 적에게 한 번씩 대미지 + 넉백.</li>
 * </ul>
 */
public class TailSlapGoal extends Goal {
    /** 공격 트리거 거리 (블럭). */
    private static final double TRIGGER_RANGE = 10.0;
    /** 근접 타격 판정 반경 (블럭). */
    private static final double SLAP_RADIUS = 2.0;
    /** 파장이 도달하는 최대 거리 (블럭). */
    private static final double WAVE_MAX_RANGE = 10.0;
    /** 파장 대미지 비율 (공격력 대비). */
    private static final double WAVE_DAMAGE_RATIO = 0.5;

    /** 꼬리질 시작 후 근접 타격까지의 틱 수. */
    private static final int WINDUP      = 9;
    /** 근접 타격 후 파장 발사까지의 틱 수. */
    private static final int WAVE_DELAY  = 5;
    /** 꼬리질 전체 길이 (틱). */
    private static final int TOTAL       = WINDUP + WAVE_DELAY + 17;
    /** 공격 쿨다운 (틱). */
    private static final int COOLDOWN_TICKS = 50;

    private final Mob mob;
    private final double knockback;
    private final WaveStyle style;
    private final ParticleOptions primary;
    private final ParticleOptions secondary;
    private final SoundEvent waveSound;

    /** 파장 연출 형태. */
    public enum WaveStyle {
        /** 좁은 부채꼴로 날아가는 칼날 모양. */
        SLASH,
        /** 넓은 부채꼴로 퍼지는 두 겹 고리. */
        PULSE
    }

    private int cooldown  = 0;
    private int slapTicks = 0;
    private int waveStep = -1;           // -1 이면 진행 중인 파장 없음
    private Vec3 waveDir = Vec3.ZERO;
    private Vec3 cachedRight = Vec3.ZERO;
    private Vec3 cachedUp    = Vec3.ZERO;
    /** 이번 파장에 이미 맞은 대상 id들. */
    private final Set<Integer> waveHitIds = new HashSet<>();

    public TailSlapGoal(Mob mob,
                       double knockback,
                       WaveStyle style,
                       ParticleOptions primary,
                       ParticleOptions secondary,
                       SoundEvent waveSound) {
        this.mob = mob;
        this.knockback = knockback;
        this.style = style;
        this.primary = primary;
        this.secondary = secondary;
        this.waveSound = waveSound;
        // SLASH uses 5 steps with a 14° half angle, PULSE 10 steps with 32°.
        this.waveSteps = style == WaveStyle.SLASH ? 5 : 10;
        this.halfAngleDeg = style == WaveStyle.SLASH ? 14.0 : 32.0;
        // No TARGET flag, so targeting goals keep running while this one drives movement and
        // looking.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        // Distance and cooldown are handled in tick(), so the goal runs whenever a live target
        // exists and chases when out of range.
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() {
        // Aborts any slap or wave in progress, so a restart never resumes a half-finished one. The
        // cooldown is kept.
        slapTicks = 0;
        waveStep = -1;
        waveHitIds.clear();
        mob.getNavigation().stop();
        waveDir = Vec3.ZERO;
        cachedRight = Vec3.ZERO;
        cachedUp = Vec3.ZERO;
    }

    private final int waveSteps;
    private final double halfAngleDeg;

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        // The target can be cleared between canContinueToUse and tick.
        if (target == null) return;

        mob.getLookControl().setLookAt(target, 30f, 30f);

        if (slapTicks > 0) {
            slapTicks--;
            // Damps velocity 25% per tick during the slap; by the melee hit it is about 0.75⁹ ≈
            // 7.5% of the start.
            mob.setDeltaMovement(mob.getDeltaMovement().scale(0.75));
            // 근접 타격
            if (slapTicks == TOTAL - WINDUP) {
                // Fires on the 9th tick after the slap starts, when slapTicks drops from 31 to 22.
                mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                        SoundEvents.BREEZE_SHOOT, SoundSource.HOSTILE, 1.2f, 0.9f);
                performMeleeSlap();
            }
            // 파장 발사
            if (slapTicks == TOTAL - WINDUP - WAVE_DELAY) {
                // Fires on the 14th tick (slapTicks 17), and the first wave step advances this
                // same tick.
                startWave(target);
                if (waveSound != null) {
                    mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                            waveSound, SoundSource.HOSTILE, 1.0f,
                            style == WaveStyle.SLASH ? 1.3f : 0.8f);
                }
            }
            // Waves advance only inside the slap branch. Ticks 14–31 give 18 steps, enough for
            // both 5 and 10.
            if (waveStep >= 0 && waveStep < waveSteps) {
                advanceWave();
            }
            return;
        }

        // Counts down only while no slap runs, so starts are at least 31 + 50 = 81 ticks apart.
        if (cooldown > 0) cooldown--;

        double dist = mob.distanceTo(target);
        // In range but cooling down, nothing is issued: the mob neither chases nor slaps.
        if (dist <= TRIGGER_RANGE && cooldown <= 0) {
            slapTicks = TOTAL;
            cooldown = COOLDOWN_TICKS;
            mob.getNavigation().stop();
            if (mob instanceof StardewFishEntity fish) {
                // Only mod fish get the animation hook with the total slap length.
                fish.beginTailSlap(TOTAL);
            }
            // 공격 예고 사운드
            mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                    SoundEvents.BREEZE_INHALE, SoundSource.HOSTILE, 1.1f, 1.0f);
        } else if (dist > TRIGGER_RANGE) {
            mob.getNavigation().moveTo(target, 1.3);
        }
    }

    /** 주변 반경 내 적에게 공격력만큼 근접 타격 + 넉백. */
    private void performMeleeSlap() {
        double meleeDmg = mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
        AABB box = mob.getBoundingBox().inflate(SLAP_RADIUS);
        List<LivingEntity> victims = mob.level().getEntitiesOfClass(
                LivingEntity.class, box,
                e -> e != mob && e.isAlive()
                        && !(e instanceof StardewFishEntity));
        for (LivingEntity v : victims) {
            v.hurt(mob.damageSources().mobAttack(mob), (float) meleeDmg);
            Vec3 push = v.position().subtract(mob.position());
            if (push.lengthSqr() > 1.0e-4) {
                // knockback pushes opposite the given offset, so passing mob-minus-victim drives
                // the victim away. The length check avoids a zero direction when positions
                // coincide.
                v.knockback(knockback, -push.x, -push.z);
            }
        }
    }

    /** 파장 시작 — 대상 방향과 그에 수직인 기준 축을 계산. */
    private void startWave(LivingEntity target) {
        Vec3 from = mob.position().add(0, mob.getBbHeight() * 0.5, 0);
        Vec3 toTarget = target.position().add(0, target.getBbHeight() * 0.5, 0).subtract(from);
        // If both centres coincide, fall back to the horizontal facing from the mob's yaw.
        if (toTarget.lengthSqr() < 1.0e-4) {
            toTarget = Vec3.directionFromRotation(0, mob.getYRot());
        }
        waveDir = toTarget.normalize();
        // A reference nearly parallel to waveDir would give a near-zero cross product. X is used
        // once the direction is within about 26° of vertical (|y| > 0.9).
        Vec3 upRef = Math.abs(waveDir.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        // right, up and waveDir form an orthonormal frame fixed at launch, so the wave keeps
        // flying straight even if the target moves.
        cachedRight = waveDir.cross(upRef).normalize();
        cachedUp    = cachedRight.cross(waveDir).normalize();
        waveStep = 0;
    }

    /** 매 틱 파장을 한 단계 전진시키고, from~to 거리와 부채꼴 각 안의 적에게 대미지를 준다. */
    private void advanceWave() {
        // The 2–10 block span is cut into waveSteps equal bands: 1.6 blocks each for SLASH (step 0
        // covers 2.0–3.6), 0.8 for PULSE.
        double from = 2.0 + (WAVE_MAX_RANGE - 2.0) * ((double) waveStep / waveSteps);
        double to   = 2.0 + (WAVE_MAX_RANGE - 2.0) * ((double) (waveStep + 1) / waveSteps);
        waveStep++;
        // Equals waveStep / waveSteps after the increment, reaching exactly 1 on the last
        // step. The first SLASH step has 0.2, a half angle of 14° × 0.56 ≈ 7.8°.
        double progress = (to - 2.0) / (WAVE_MAX_RANGE - 2.0);
        // 부채꼴 반각은 진행도에 따라 halfAngleDeg의 45%에서 100%까지 넓어진다.
        double angle = Math.toRadians(halfAngleDeg) * (0.45 + 0.55 * progress);
        Vec3 origin = mob.position().add(0, mob.getBbHeight() * 0.5, 0);
        Vec3 right = cachedRight;
        Vec3 up    = cachedUp;
        if (mob.level() instanceof ServerLevel level) {
            // style별 파티클 송출
            if (style == WaveStyle.SLASH) {
                spawnSlashArc(level, origin, right, up, to, angle, progress);
            } else {
                spawnPulseRing(level, origin, right, up, to, angle, progress);
            }
        }

        // 판정
        double dmg = mob.getAttributeValue(Attributes.ATTACK_DAMAGE) * WAVE_DAMAGE_RATIO;
        // The box only has to contain the band; the distance and angle checks below do the real
        // filtering.
        AABB box = mob.getBoundingBox().inflate(to + 1.0);
        List<LivingEntity> victims = mob.level().getEntitiesOfClass(
                LivingEntity.class, box,
                e -> e != mob && e.isAlive()
                        && !(e instanceof StardewFishEntity)
                        && !waveHitIds.contains(e.getId()));
        for (LivingEntity v : victims) {
            Vec3 vc = v.position().add(0, v.getBbHeight() * 0.5, 0);
            Vec3 rel = vc.subtract(origin);
            double d = rel.length();
            // from is at least 2 here, so rel is never zero and normalize below is defined.
            if (d < from || d > to) continue;
            Vec3 relN = rel.normalize();
            // Adds 0.15 rad (about 8.6°) of slack so bodies grazing the edge of the fan still
            // count.
            if (relN.dot(waveDir) < Math.cos(angle + 0.15)) continue;
            v.hurt(mob.damageSources().mobAttack(mob), (float) dmg);
            Vec3 push = v.position().subtract(mob.position());
            // Wave knockback is half the melee knockback.
            v.knockback(knockback * 0.5, -push.x, -push.z);
            waveHitIds.add(v.getId());
        }
        // 파장이 마지막 스텝까지 도달했으면 히트 목록 정리
        if (waveStep >= waveSteps) {
            // Resets the hit list so the next wave starts empty; stop() also clears it.
            waveHitIds.clear();
        }
    }

    /** SLASH용 — 양 끝이 뒤로 휘어진 칼날 모양 파티클. */
    private void spawnSlashArc(ServerLevel level, Vec3 origin, Vec3 right, Vec3 up,
                               double range, double angle, double progress) {
        RandomSource rng = mob.getRandom();
        // Half-chord of the fan at this range, e.g. tan 14° × 10 ≈ 2.49 blocks.
        double arcWidth = Math.tan(angle) * range; // 반 폭
        // 양 끝을 t² 에 비례해 뒤로 당기는 양
        double curve = arcWidth * 0.35;
        // 46 points on the first SLASH step and 70 on the last; never below 40, so points − 1 is
        // never zero.
        int points = (int) (40 + 30 * progress); // 진행할수록 점이 많아진다
        for (int i = 0; i < points; i++) {
            double t = (i / (double) (points - 1) * 2.0) - 1.0; // -1..1
            // The centre sits at full range and the tips fall back by curve, 35% of the
            // half-width, giving a backward-bent blade.
            double reach = range - curve * t * t;
            Vec3 p = origin
                    .add(waveDir.scale(reach))
                    .add(right.scale(t * arcWidth))
                    .add(up.scale((rng.nextDouble() - 0.5) * 0.12));
            // With a count of 0, sendParticles emits one particle and uses the three offsets as a
            // direction scaled by the speed argument.
            level.sendParticles(primary, p.x, p.y, p.z, 0,
                    waveDir.x * 0.5, waveDir.y * 0.5, waveDir.z * 0.5, 1.0);
        }
        // 중앙과 양옆에 강조 파티클
        Vec3 core = origin.add(waveDir.scale(range));
        level.sendParticles(secondary, core.x, core.y, core.z, 0,
                waveDir.x * 0.5, waveDir.y * 0.5, waveDir.z * 0.5, 1.0);
        for (int side = -1; side <= 1; side += 2) {
            Vec3 edge = core.add(right.scale(arcWidth * 0.55 * side))
                    .add(waveDir.scale(-curve * 0.3));
            level.sendParticles(secondary, edge.x, edge.y, edge.z, 0,
                    waveDir.x * 0.5, waveDir.y * 0.5, waveDir.z * 0.5, 1.0);
        }
    }

    /** PULSE용 — 두 겹의 부채꼴 고리 파티클. */
    private void spawnPulseRing(ServerLevel level, Vec3 origin, Vec3 right, Vec3 up,
                                double range, double angle, double progress) {
        RandomSource rng = mob.getRandom();
        int rings = 2;
        // 14 to 24 points per ring, so perRing − 1 is never zero.
        int perRing = (int) (14 + 10 * progress);
        for (int r = 0; r < rings; r++) {
            // The inner ring trails 0.45 blocks behind and is 12% narrower; rings closer than 1
            // block are skipped.
            double ringDist = range - r * 0.45;
            if (ringDist < 1.0) continue;
            double ringAngle = angle * (1.0 - r * 0.12);
            for (int i = 0; i < perRing; i++) {
                double t = (i / (double) (perRing - 1) * 2.0) - 1.0;
                if (rng.nextFloat() < 0.35f) continue; // 약 65% 만 배치
                // arcAngle is in radians along the arc. With an orthonormal waveDir and right,
                // dir stays a unit vector.
                double arcAngle = t * ringAngle;
                Vec3 dir = waveDir.scale(Math.cos(arcAngle))
                        .add(right.scale(Math.sin(arcAngle)));
                Vec3 p = origin
                        .add(dir.scale(ringDist))
                        .add(up.scale((rng.nextDouble() - 0.5) * 0.5));
                ParticleOptions ptype = rng.nextFloat() < 0.4f ? secondary : primary;
                // Outer ring moves at 0.25, inner at 0.20, each with a small upward drift of
                // 0.015.
                double vel = 0.25 - r * 0.05;
                level.sendParticles(ptype, p.x, p.y, p.z, 0,
                        dir.x * vel, dir.y * vel + 0.015, dir.z * vel, 1.0);
            }
        }
    }

    /**
     * Keeps tick() running every game tick, so the 31-tick timeline and the cooldown count real
     * ticks.
     */
    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
