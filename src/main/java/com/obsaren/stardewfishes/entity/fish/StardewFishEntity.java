package com.obsaren.stardewfishes.entity.fish;

import com.obsaren.stardewfishes.item.FishBucketItem;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StardewFishEntity extends AbstractFish implements GeoEntity, PlayerRideableJumping {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation SWIM = RawAnimation.begin().thenLoop("swim");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    /**
     * This is compared against a squared horizontal speed, so it stands for about 0.039
     * blocks/tick.
     */
    private static final double MOVING_SPEED_SQR_THRESHOLD = 0.0015;
    private static final int SWIM_BUBBLE_CHANCE = 140;

    // Fish that don't swim about: their panic goal is removed and they hold still on land.
    private static final Set<String> STATIONARY = Set.of("sea_cucumber", "super_cucumber", "sandfish");

    // Fish that lose the random-swim goal, aren't pushed by fluids and sink
    // toward the floor while in water.
    private static final Set<String> BOTTOM_DWELLER = Set.of("sea_cucumber", "super_cucumber", "flounder", "halibut", "sandfish");

    // Fish with a distinct idle vs. swim animation (GeckoLib controller picks based on the
    // entity's velocity). Lava eels use this to look "sitting in lava" when resting and
    // wriggle when moving.
    private static final Set<String> SPLIT_IDLE_SWIM = Set.of("lava_eel");

    // Species that count as in water while in lava, ignore in-wall and fall
    // damage, and get their vertical motion damped while in lava.
    private static final Set<String> NO_FLOP_IN_LAVA = Set.of("lava_eel");

    // Species that never dry out — dry-out, wall suffocation and fall damage
    // are all no-ops, and isInWater() always stays true.
    private static final Set<String> NO_DRY_OUT = Set.of("sandfish", "lava_eel");

    // Species that squeak and hop when a player stands on them. They also
    // can't be pushed.
    private static final Set<String> STEP_SQUEAK = Set.of("sandfish");

    // Squeak throttle to avoid deafening a player who stands still on them.
    private static final int STEP_SQUEAK_COOLDOWN_TICKS = 20;
    // Initial upward velocity of the squeak hop.
    private static final double SQUEAK_JUMP_INITIAL_VY = 0.35;
    // Applied each tick while the hop is airborne.
    private static final double SQUEAK_JUMP_GRAVITY = 0.15;
    private static final double SQUEAK_JUMP_DRAG = 0.98;

    // Species that only flee slowly for 3.5 s after being struck.
    private static final Set<String> SLOW_FLEE_WHEN_HURT = Set.of("sandfish");
    // 3.5 seconds at 20 TPS.
    private static final int SLOW_FLEE_DURATION_TICKS = 70;
    // Horizontal speed (blocks per tick) of the slow flee drift.
    private static final double SLOW_FLEE_SPEED = 0.028;

    // Species that target players on sight.
    private static final Set<String> AGGRESSIVE = Set.of("lionfish", "largemouth_bass", "pike", "scorpion_carp", "lava_eel",
            "mutant_carp", "radioactive_carp");
    // Species that become aggressive (chase + strike) only after the player strikes them.
    private static final Set<String> RETALIATE = Set.of(
            "tuna", "albacore", "void_salmon", "sturgeon",
            "midnight_carp",
            "legend", "legend_ii",
            "angler", "ms_angler",
            "glacierfish", "glacierfish_jr",
            "crimsonfish", "son_of_crimsonfish");

    // Species that poison players touching them and anything that hits them.
    private static final Set<String> CONTACT_POISON = Set.of("stonefish");

    // Species whose hits set the target on fire.
    private static final Set<String> FIERY = Set.of("lava_eel", "crimsonfish", "son_of_crimsonfish");

    // Species whose hits poison the target.
    private static final Set<String> VENOMOUS = Set.of("lionfish", "scorpion_carp");

    // Species that charge faster and whose charged hits knock the target
    // back hard.
    private static final Set<String> HEAVY_CHARGE = Set.of(
            "tuna", "albacore",
            "legend", "legend_ii");

    // Species that skip the charge goal and only use a fast melee approach.
    private static final Set<String> NO_CHARGE = Set.of();

    // Species that use the tail-slap attack instead of a charge.
    private static final Set<String> TAIL_SLAP = Set.of(
            "glacierfish", "glacierfish_jr", "crimsonfish", "son_of_crimsonfish");

    // Species that use the ink attack and turn on whoever hurts them.
    private static final Set<String> INK_ATTACKER = Set.of("octopus");

    // Species whose hits also apply the Hunger effect.
    private static final Set<String> HUNGER_ATTACK = Set.of("mutant_carp");

    // Fish that never play the attack animation.
    private static final Set<String> NO_ATTACK_ANIM = Set.of(
            "flounder", "halibut",
            "sandfish", "eel", "lava_eel", "stingray",
            "shrimp");

    // Partner species. A naturally spawned angler brings its partner along.
    private static final Map<String, String> PARTNER = Map.of(
            "angler", "ms_angler",
            "ms_angler", "angler");

    // Aggro speed boost — adds 100% of base movement speed while chasing a target.
    private static final ResourceLocation AGGRO_SPEED_ID = ResourceLocation.fromNamespaceAndPath("stardew_fishes", "aggro_speed");
    /**
     * ADD_MULTIPLIED_BASE with 1.0 adds one full base value. A base of 0.7, for example, becomes
     * 1.4.
     */
    private static final AttributeModifier AGGRO_SPEED_MODIFIER = new AttributeModifier(AGGRO_SPEED_ID, 1.0,
            AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

    // Fish that swim freely with a graceful swim goal and pitch toward their motion.
    private static final Set<String> FREE_SWIMMER = Set.of("stingray");

    // Species the owner can tame and ride.
    private static final Set<String> RIDEABLE = Set.of("tuna", "albacore", "legend", "legend_ii");

    // Species that can't be picked up with a water bucket.
    private static final Set<String> BUCKET_INELIGIBLE = Set.of(
            "tuna",
            "legend_ii",
            "albacore",
            "legend",
            "mutant_carp",
            "radioactive_carp",
            "glacierfish",
            "glacierfish_jr",
            "angler",
            "ms_angler",
            "crimsonfish",
            "son_of_crimsonfish",
            "stingray",
            "spook_fish",
            "blobfish",
            "sturgeon"
    );

    // Ridden species that move 20% faster.
    private static final Set<String> FAST_RIDER = Set.of("legend", "legend_ii");

    // Species that periodically jump out of the water.
    private static final Set<String> SURFACE_JUMPER = Set.of(
            "tuna", "albacore", "void_salmon", "dorado", "sturgeon",
            "rainbow_trout", "smallmouth_bass", "largemouth_bass",
            "legend", "legend_ii");

    // Small species that swim in schools; aggressive fish prey on them.
    private static final Set<String> SCHOOLING = Set.of("shrimp", "anchovy", "herring", "sardine");

    // Species tamed with golden apples; other rideable fish take FISH_TAG items.
    private static final Set<String> GOLDEN_APPLE_TAMED = Set.of("legend", "legend_ii");

    // Species that always drop a fixed 10 XP.
    private static final Set<String> LEGENDARY_XP = Set.of(
            "legend", "legend_ii",
            "angler", "ms_angler",
            "glacierfish", "glacierfish_jr",
            "crimsonfish", "son_of_crimsonfish",
            "mutant_carp", "radioactive_carp");

    // Ridden fish share the same one-shot forward dash.
    private static final int DASH_COOLDOWN_TICKS = 50; // 2.5 seconds between dashes

    // Synced — while >0, the ridden fish glides on its dash momentum instead
    // of following the rider's input.
    private static final EntityDataAccessor<Integer> DATA_DASH_GLIDE_TICKS =
            SynchedEntityData.defineId(StardewFishEntity.class, EntityDataSerializers.INT);

    /**
     * startDash sets the glide ticks and travel() reads them on whichever side controls the fish,
     * so the value lives in synced entity data rather than a plain field.
     */
    private int getDashGlideTicks() { return entityData.get(DATA_DASH_GLIDE_TICKS); }
    private void setDashGlideTicks(int ticks) { entityData.set(DATA_DASH_GLIDE_TICKS, ticks); }

    // Visual-only tilt applied to ridden fish, following their vertical
    // speed so climbs and dives are readable. Degrees.
    public static final float MAX_RIDER_TILT_UP_DEGREES = 55f;
    public static final float MAX_RIDER_TILT_DOWN_DEGREES = 70f;
    private static final float RIDER_TILT_APPROACH_SPEED  = 5f;
    private static final double RIDER_TILT_VY_SCALE   = 90.0;
    // Computed locally each tick rather than synced.
    private float riderTilt = 0f;
    private float riderTiltO = 0f;

    public float getRiderTilt() { return riderTilt; }
    public float getRiderTiltO() { return riderTiltO; }

    // Free (non-rider) body pitch for surface jumpers — follows the arc while
    // airborne and settles back to level in water or on the ground.
    private float jumpPitch = 0f;
    private float jumpPitchO = 0f;
    public float getJumpPitch() { return jumpPitch; }
    public float getJumpPitchO() { return jumpPitchO; }

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    private final String species;
    // Cached behaviour flags read every tick by aiStep/hurt/etc. Computing them
    // once at construction (species doesn't change after spawn) avoids a
    // set.contains + String compare chain running per living fish per tick.
    private final boolean cachedStationary;
    private final boolean cachedBottomDweller;
    private final boolean cachedAggressiveSpecies;
    private final boolean cachedRetaliateSpecies;
    private final boolean cachedContactPoison;
    private final boolean cachedFiery;
    private final boolean cachedVenomous;
    private final boolean cachedHeavyCharger;
    private final boolean cachedHasAttackAnim;
    private final boolean cachedInkAttacker;
    private final boolean cachedFreeSwimmer;
    private final boolean cachedRideable;
    private final boolean cachedSplitIdleSwim;
    private final boolean cachedNoFlopInLava;
    private final boolean cachedNoDryOut;
    private final boolean cachedSlowFleeWhenHurt;
    private final boolean cachedSurfaceJumper;
    private final boolean cachedFastRider;
    private final boolean cachedBucketable;
    private final boolean cachedStepSqueak;
    // Smoothed velocity that the free-swimmer pitch follows.
    private Vec3 smoothedVelocity = Vec3.ZERO;
    // Remaining ticks of the slow-flee phase when a slow-flee species is
    // struck. flee=0 means the fish is back to registerGoals behaviour.
    private int fleeTicks = 0;
    private Vec3 fleeDir = Vec3.ZERO;
    // Tick counter for species that poison on contact, to throttle the effect.
    private int contactCooldown = 0;
    // While >0, successful hits spawn a shockwave, and heavy chargers also
    // knock the target back hard.
    private int chargingTicks = 0;
    private int stepSqueakCooldown = 0;
    private boolean squeakHopping = false;
    private double squeakHopVY = 0.0;

    public void setCharging(int ticks) { this.chargingTicks = ticks; }
    private int slapTicks = 0;
    public boolean isSlapping() { return slapTicks > 0; }
    public void beginTailSlap(int durationTicks) {
        this.slapTicks = durationTicks;
        // Every tail-slap triggers the GeckoLib attack anim.
        playAttackAnim();
    }
    /** Server-side helper — fires the GeckoLib "attack" triggerable on this
     *  entity if the species has an attack animation. */
    public void playAttackAnim() {
        if (hasAttackAnim()) triggerAnim("main", "attack");
    }
    public boolean isCharging() { return chargingTicks > 0; }

    // Synced flag set while a jump arc is in progress.
    private static final EntityDataAccessor<Boolean> DATA_JUMPING =
            SynchedEntityData.defineId(StardewFishEntity.class, EntityDataSerializers.BOOLEAN);
    // Safety timer for the jump arc; the flag also clears once the fish lands.
    private int jumpTicks = 0;
    private static final int JUMP_TOTAL_TICKS = 60;
    // Track "have we left the water yet?" for the current throw — without
    // this, the first aiStep after a surface-jump entry reads isInWater()=true
    // and immediately ends the jump before the arc ever plays.
    private boolean jumpHasLeftWater = false;
    // Ticks to wait after leaving the water before landing is checked, so a
    // brief bob at the surface doesn't end the jump.
    private int jumpLandDebounce = 0;
    private static final int JUMP_LAND_DEBOUNCE_TICKS = 3;
    private static final double CINEMATIC_JUMP_HORIZONTAL = 0.35;
    private static final double CINEMATIC_JUMP_VERTICAL = 0.75;
    private static final int CINEMATIC_JUMP_MAX_SURFACE_DEPTH = 2;

    public boolean isJumpingNow() { return entityData.get(DATA_JUMPING); }
    private void setJumpingNow(boolean jumping) { entityData.set(DATA_JUMPING, jumping); }

    /** Starts the jump arc; it ends once the fish lands or the timer runs out. */
    public void beginJump() {
        setJumpingNow(true);
        jumpTicks = JUMP_TOTAL_TICKS;
        jumpHasLeftWater = false;
        jumpLandDebounce = 0;
    }

    // ── Cinematic breach ──
    // When the fish can't breach right away, `cinematicJumpPending` makes
    // tickCinematicJumpAscend keep it rising each tick until the surface
    // check passes or the timeout runs out.
    private boolean cinematicJumpPending = false;
    private int cinematicJumpTimeoutTicks = 0;
    private static final int CINEMATIC_JUMP_ASCEND_TIMEOUT_TICKS = 10 * 20;
    private static final double CINEMATIC_JUMP_ASCEND_SPEED = 0.15;

    /** Returns true if a jump or an ascent toward the surface was started. */
    public boolean triggerCinematicJump() {
        // Returns true both when the jump starts now and when only the ascent is queued. It
        // returns false only when the fish is out of water.
        if (!isInWater()) return false;
        if (canBreachForCinematicJump()) {
            performCinematicJump();
        } else {
            cinematicJumpPending = true;
            cinematicJumpTimeoutTicks = CINEMATIC_JUMP_ASCEND_TIMEOUT_TICKS;
        }
        return true;
    }

    private void performCinematicJump() {
        // High, snappy arc along the look direction.
        Vec3 look = getLookAngle();
        Vec3 boost = new Vec3(
                look.x * CINEMATIC_JUMP_HORIZONTAL,
                CINEMATIC_JUMP_VERTICAL,
                look.z * CINEMATIC_JUMP_HORIZONTAL);
        // The boost is added to the current velocity, so a fish already rising goes higher.
        setDeltaMovement(getDeltaMovement().add(boost));
        hasImpulse = true;
        beginJump();
        if (level() instanceof ServerLevel server) {
            server.playSound(null, getX(), getY(), getZ(),
                    SoundEvents.DOLPHIN_JUMP, SoundSource.NEUTRAL, 0.8f,
                    0.9f + getRandom().nextFloat() * 0.2f);
        }
    }

    /** Pushes the fish upward each tick while a cinematic jump is pending. */
    private void tickCinematicJumpAscend() {
        if (!cinematicJumpPending) return;
        // Leaving the water while ascending cancels the pending jump without performing it.
        if (!isInWater()) { cinematicJumpPending = false; return; }
        if (canBreachForCinematicJump()) {
            cinematicJumpPending = false;
            performCinematicJump();
            return;
        }
        // The timeout is 200 ticks (10 s) of ascent before the fish gives up.
        if (--cinematicJumpTimeoutTicks <= 0) {
            cinematicJumpPending = false;
            return;
        }
        Vec3 d = getDeltaMovement();
        // The vertical speed is set, not added, so it stays at 0.15 blocks/tick whatever the swim
        // goals do.
        setDeltaMovement(d.x, CINEMATIC_JUMP_ASCEND_SPEED, d.z);
        hasImpulse = true;
    }

    /** Looks up to two blocks above the fish for the water surface, which
     *  needs two non-solid blocks to breach through. Any other fluid on the
     *  way blocks the jump. */
    private boolean canBreachForCinematicJump() {
        BlockPos base = blockPosition();
        // Checks the blocks 1 and 2 above the fish. The first block with no fluid is the surface,
        // and it and the block above it must both be non-solid. Worked example: a fish at y=60
        // with water at 61 and air at 62 and 63 can breach. Water at both 61 and 62 returns false
        // and leaves the jump pending.
        for (int i = 1; i <= CINEMATIC_JUMP_MAX_SURFACE_DEPTH; i++) {
            BlockPos check = base.above(i);
            FluidState fluid = level().getFluidState(check);
            if (fluid.isEmpty()) {
                return !level().getBlockState(check).isSolid()
                        && !level().getBlockState(check.above()).isSolid();
            }
            if (!fluid.is(FluidTags.WATER)) return false;
        }
        return false;
    }

    // Rider dash state — the jump bar charges the dash, and dashCooldown
    // gates the next one.
    private int dashCharge = 0;
    private int dashCooldown = 0;
    private Vec3 dashDir = Vec3.ZERO;
    // Phase offset for the spiral/helix particle effect during a dash — incremented
    // per tick so the double-helix trail rotates and reads as a vortex instead of a
    // spawn-and-fade plume.
    private double dashVortexPhase = 0;

    public StardewFishEntity(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(getType());
        // A type with no registry key gets an empty species name.
        this.species = key != null ? key.getPath() : "";
        this.cachedStationary         = STATIONARY.contains(species);
        this.cachedBottomDweller      = BOTTOM_DWELLER.contains(species);
        this.cachedAggressiveSpecies  = AGGRESSIVE.contains(species);
        this.cachedRetaliateSpecies   = RETALIATE.contains(species);
        this.cachedContactPoison      = CONTACT_POISON.contains(species);
        this.cachedFiery              = FIERY.contains(species);
        this.cachedVenomous           = VENOMOUS.contains(species);
        this.cachedHeavyCharger       = HEAVY_CHARGE.contains(species);
        // NO_ATTACK_ANIM is a deny-list, so species outside it have an attack animation.
        // cachedBucketable below works the same way.
        this.cachedHasAttackAnim      = !NO_ATTACK_ANIM.contains(species);
        this.cachedInkAttacker        = INK_ATTACKER.contains(species);
        this.cachedFreeSwimmer        = FREE_SWIMMER.contains(species);
        this.cachedRideable           = RIDEABLE.contains(species);
        this.cachedSplitIdleSwim      = SPLIT_IDLE_SWIM.contains(species);
        this.cachedNoFlopInLava       = NO_FLOP_IN_LAVA.contains(species);
        this.cachedNoDryOut           = NO_DRY_OUT.contains(species);
        this.cachedSlowFleeWhenHurt   = SLOW_FLEE_WHEN_HURT.contains(species);
        this.cachedSurfaceJumper      = SURFACE_JUMPER.contains(species);
        this.cachedFastRider          = FAST_RIDER.contains(species);
        this.cachedBucketable         = !BUCKET_INELIGIBLE.contains(species);
        this.cachedStepSqueak         = STEP_SQUEAK.contains(species);

    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractFish.createAttributes()
                .add(Attributes.FOLLOW_RANGE, 24.0);
    }

    /** Loot table mirrors the entity ID, e.g.
     *  {@code stardew_fishes:entity/angler}. */
    @Override
    protected net.minecraft.resources.ResourceKey<net.minecraft.world.level.storage.loot.LootTable> getDefaultLootTable() {
        return net.minecraft.resources.ResourceKey.create(
                net.minecraft.core.registries.Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath("stardew_fishes", "entity/" + species));
    }

    public String speciesName() { return species; }

    /** Species-specific mob XP. Legendary fish drop a fixed 10; fish narrower
     *  than 0.5 drop 1; anything else drops 2-5 based on body width so a
     *  bigger fish gives a bit more than a minnow. */
    @Override
    protected int getBaseExperienceReward() {
        // The legendary check comes before the width rule, so a legendary fish always gets 10
        // regardless of size.
        if (LEGENDARY_XP.contains(speciesName())) return 10;
        float w = getBbWidth();
        if (w < 0.5f)  return 1;
        // Worked numbers: width 0.5 gives t=0 and an XP of 2. Width 0.95 gives t=0.5 and
        // round(3.5)=4. Width 1.4 or more gives 5.
        float t = Mth.clamp((w - 0.5f) / 0.90f, 0f, 1f);
        return Math.round(2 + t * 3);
    }

    // ── Species behaviour helpers (all O(1) field reads) ──
    private boolean isStationary()         { return cachedStationary; }
    private boolean isBottomDweller()      { return cachedBottomDweller; }
    private boolean isAggressiveSpecies()  { return cachedAggressiveSpecies; }
    private boolean isRetaliateSpecies()   { return cachedRetaliateSpecies; }
    private boolean isContactPoison()      { return cachedContactPoison; }
    private boolean isFiery()              { return cachedFiery; }
    private boolean isVenomous()           { return cachedVenomous; }
    private boolean isHeavyCharger()       { return cachedHeavyCharger; }

    /** Crimsonfish variants get a fiery pulse wave; everything else fires an
     *  icy slash wave. */
    private TailSlapGoal createTailSlapGoal(String species) {
        boolean crimson = species.equals("crimsonfish")
                || species.equals("son_of_crimsonfish");
        if (crimson) {
            return new TailSlapGoal(this, 1.1, TailSlapGoal.WaveStyle.PULSE,
                    net.minecraft.core.particles.ParticleTypes.FLAME,
                    net.minecraft.core.particles.ParticleTypes.SMOKE,
                    null);
        }
        return new TailSlapGoal(this, 1.1, TailSlapGoal.WaveStyle.SLASH,
                net.minecraft.core.particles.ParticleTypes.SNOWFLAKE,
                net.minecraft.core.particles.ParticleTypes.SWEEP_ATTACK,
                net.minecraft.sounds.SoundEvents.GLASS_BREAK);
    }
    private boolean hasAttackAnim()        { return cachedHasAttackAnim; }

    /** Other half of the pair — null when the species has no partner. */
    private EntityType<?> partnerType() {
        String p = PARTNER.get(speciesName());
        if (p == null) return null;
        return BuiltInRegistries.ENTITY_TYPE.get(
                ResourceLocation.fromNamespaceAndPath("stardew_fishes", p));
    }
    private boolean isInkAttacker() { return cachedInkAttacker; }
    private boolean isFreeSwimmer() { return cachedFreeSwimmer; }
    private boolean isRideable()    { return cachedRideable; }
    private boolean isSplitIdleSwim() { return cachedSplitIdleSwim; }
    private boolean isNoFlopInLava() { return cachedNoFlopInLava; }
    private boolean isNoDryOut()   { return cachedNoDryOut; }
    private boolean isSurfaceJumper() { return cachedSurfaceJumper; }
    private boolean isFastRider()     { return cachedFastRider; }
    private boolean isStepSqueak()    { return cachedStepSqueak; }
    private boolean isBucketable()     { return cachedBucketable; }
    private boolean isSlowFleeWhenHurt() { return cachedSlowFleeWhenHurt; }

    /** Kicks off the slow-flee phase when a slow-flee species is struck.
     *  Captures a direction away from the attacker (if known) or a random
     *  heading, then locks the fish onto that course for the phase's
     *  duration. aiStep translates fleeTicks into a small constant
     *  horizontal velocity along fleeDir. */
    private void startSlowFlee(@Nullable net.minecraft.world.entity.Entity attacker) {
        Vec3 away;
        if (attacker != null) {
            Vec3 diff = position().subtract(attacker.position());
            // 1e-4 means the attacker is within 0.01 blocks horizontally, for example directly
            // overhead. That case has no usable direction, so a random one is used.
            away = diff.horizontalDistanceSqr() > 1e-4
                    ? new Vec3(diff.x, 0, diff.z).normalize()
                    : randomHorizontalDir();
        } else {
            away = randomHorizontalDir();
        }
        this.fleeDir = away;
        this.fleeTicks = SLOW_FLEE_DURATION_TICKS;
        // Snap the body to face the flee direction immediately.
        float yaw = (float) (Mth.atan2(away.z, away.x) * (180F / Math.PI)) - 90F;
        setYRot(yaw);
        yRotO = yaw;
        yBodyRot = yaw;
        yHeadRot = yaw;
    }

    private Vec3 randomHorizontalDir() {
        double a = random.nextDouble() * Math.PI * 2;
        return new Vec3(Math.cos(a), 0, Math.sin(a));
    }

    // Synced flag set while the fish is rising toward the surface.
    private static final EntityDataAccessor<Boolean> DATA_SURFACING =
            SynchedEntityData.defineId(StardewFishEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<java.util.Optional<java.util.UUID>> DATA_OWNER_UUID =
            SynchedEntityData.defineId(StardewFishEntity.class, EntityDataSerializers.OPTIONAL_UUID);

    // 1.5 second glide window after a dash.
    private static final int DASH_GLIDE_TICKS = 30;

    public boolean isSurfacing() { return entityData.get(DATA_SURFACING); }
    public void setSurfacing(boolean surfacing) { entityData.set(DATA_SURFACING, surfacing); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_OWNER_UUID, java.util.Optional.empty());
        builder.define(DATA_DASH_GLIDE_TICKS, 0);
        builder.define(DATA_SURFACING, false);
        builder.define(DATA_JUMPING, false);
    }

    // When tamed, the fish drops any current target and retaliation memory.
    public void setOwner(@Nullable java.util.UUID uuid) {
        // Passing null clears the owner but doesn't restore the old target or retaliation memory.
        entityData.set(DATA_OWNER_UUID, java.util.Optional.ofNullable(uuid));
        if (uuid != null) {
            setTarget(null);
            setLastHurtByMob(null);
        }
    }

    @Nullable
    public java.util.UUID getOwnerUUID() {
        return entityData.get(DATA_OWNER_UUID).orElse(null);
    }

    public boolean isTamed() { return getOwnerUUID() != null; }

    /** True iff {@code ent} is the fish's owner. Null-safe so targeting
     *  code can call it unconditionally. */
    public boolean isOwnedBy(@Nullable net.minecraft.world.entity.LivingEntity ent) {
        // An untamed fish has a null owner, so this returns false for every entity.
        return ent != null && ent.getUUID().equals(getOwnerUUID());
    }

    // ── Saved / loaded state ──

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        java.util.UUID owner = getOwnerUUID();
        // The tag is written only for owned fish.
        if (owner != null) tag.putUUID("Owner", owner);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without an owner leaves the current owner unchanged rather than clearing it.
        if (tag.hasUUID("Owner")) setOwner(tag.getUUID("Owner"));
    }

    // ── Taming food helper ──
    private boolean isTameFood(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (GOLDEN_APPLE_TAMED.contains(speciesName())) {
            return stack.is(Items.GOLDEN_APPLE) || stack.is(Items.ENCHANTED_GOLDEN_APPLE);
        }
        return stack.is(com.obsaren.stardewfishes.StardewFishes.FISH_TAG);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // registerGoals is called from the Mob constructor, before this class's constructor has
        // assigned species and the cached flags. That is why the species is read again here and
        // the static sets are checked directly instead of the is* helpers. The same applies to the
        // species argument passed to addMeleeGoals and createTailSlapGoal.
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(getType());
        String sp = key != null ? key.getPath() : "";

        // Bottom dwellers don't wander about randomly.
        if (BOTTOM_DWELLER.contains(sp)) {
            removeGoalOfType(RandomSwimmingGoal.class);
        }
        // Stationary fish don't panic when hurt.
        if (STATIONARY.contains(sp)) {
            removeGoalOfType(PanicGoal.class);
        }

        if (AGGRESSIVE.contains(sp)) {
            addMeleeGoals(sp, /*chargeSpeed*/ 0.65, /*chargeCd*/ 60, /*meleeSpeed*/ 1.6,
                    () -> new NearestAttackableTargetGoal<>(this, Player.class, true)
                            .setUnseenMemoryTicks(100));
            // Hostile fish also hunt schooling species, at a lower target
            // priority than the player-aggro goal added in addMeleeGoals.
            targetSelector.addGoal(1, new PredationGoal(
                    this, /*interval*/ 200, SCHOOLING));
        }
        if (INK_ATTACKER.contains(sp)) {
            // Octopus answers attacks with its ink attack.
            goalSelector.addGoal(0, new InkAttackGoal(this));
            targetSelector.addGoal(0, new SpeciesHurtByTargetGoal(this).setAlertOthers());
        }
        // AGGRESSIVE and RETALIATE share no species. A species added to both would get two sets of
        // melee and target goals.
        if (RETALIATE.contains(sp)) {
            // Heavy chargers (tuna family) charge 25% faster; everyone
            // else keeps the stock charge speed.
            final double chargeSpeed = HEAVY_CHARGE.contains(sp) ? 0.85 * 1.25 : 0.85;
            addMeleeGoals(sp, chargeSpeed, /*chargeCd*/ 90, /*meleeSpeed*/ 1.4, () ->
                    new SpeciesHurtByTargetGoal(this, PARTNER.containsKey(sp) ? BuiltInRegistries.ENTITY_TYPE.get(
                            ResourceLocation.fromNamespaceAndPath("stardew_fishes", PARTNER.get(sp))) : null).setAlertOthers());
        }
        if (FREE_SWIMMER.contains(sp)) {
            // Replace vanilla random swimming with the graceful swim goal.
            removeGoalOfType(RandomSwimmingGoal.class);
            goalSelector.addGoal(4, new GracefulSwimGoal(this, 0.7));
        }
        if (SPLIT_IDLE_SWIM.contains(sp)) {
            // Swap vanilla random swimming for a slow lava wander plus
            // occasional surfacing.
            removeGoalOfType(RandomSwimmingGoal.class);
            goalSelector.addGoal(4, new LavaWanderGoal(this, 0.18));
            goalSelector.addGoal(5, new LavaSurfaceGoal(this, 0.6));
        }
        if (SURFACE_JUMPER.contains(sp)) {
            // Tuna-class fish jump furthest, albacore and sturgeon highest,
            // void salmon in a low arc; the rest use a modest default.
            boolean tunaJumper  = sp.equals("tuna") || sp.equals("legend") || sp.equals("legend_ii");
            boolean bigJumper   = sp.equals("albacore") || sp.equals("sturgeon");
            boolean reducedJumper = sp.equals("void_salmon");
            double hBoost = tunaJumper ? 0.65 : bigJumper ? 0.60 : reducedJumper ? 0.30 : 0.35;
            double vBoost = tunaJumper ? 0.55 : bigJumper ? 0.90 : reducedJumper ? 0.60 : 0.75;
            goalSelector.addGoal(3, new FishJumpGoal(this, /*interval*/ 600, hBoost, vBoost));
        }
        if (SCHOOLING.contains(sp)) {
            // Strip vanilla random swimming so FishSchoolGoal owns the movement.
            removeGoalOfType(RandomSwimmingGoal.class);
            goalSelector.addGoal(4, new FishSchoolGoal(this, 1.0));
        }
    }

    // ── Goal wiring helper shared by the AGGRESSIVE and RETALIATE branches ──
    // Order in the goal list:
    //   0 — charge burst (charging species only)
    //   1 — melee approach or tail slap
    //   0 — (targetSelector) targetChooser goal
    private void addMeleeGoals(String species, double chargeSpeed, int chargeCd, double meleeSpeed,
                               java.util.function.Supplier<net.minecraft.world.entity.ai.goal.Goal> targetGoal) {
        // Species fall into three attack families:
        //   TAIL_SLAP — tail-slap wave attack
        //   NO_CHARGE — pure melee, no charge
        //   everyone else — ChargeAttackGoal + melee
        if (TAIL_SLAP.contains(species)) {
            goalSelector.addGoal(1, createTailSlapGoal(species));
        } else if (NO_CHARGE.contains(species)) {
            // Fast melee approach (2.0 speed modifier).
            goalSelector.addGoal(1, new net.minecraft.world.entity.ai.goal.MeleeAttackGoal(this, 2.0, true));
        } else {
            goalSelector.addGoal(0, new ChargeAttackGoal(this, chargeSpeed, chargeCd));
            goalSelector.addGoal(1, new net.minecraft.world.entity.ai.goal.MeleeAttackGoal(this, meleeSpeed, true));
        }
        targetSelector.addGoal(0, targetGoal.get());
    }

    private void removeGoalOfType(Class<? extends net.minecraft.world.entity.ai.goal.Goal> goalClass) {
        for (net.minecraft.world.entity.ai.goal.WrappedGoal wrapped : goalSelector.getAvailableGoals()) {
            // Removes only the first matching goal. Breaking right after removal also stops
            // iterating the goal collection once it has changed.
            if (goalClass.isInstance(wrapped.getGoal())) {
                goalSelector.removeGoal(wrapped.getGoal());
                break;
            }
        }
    }

    private void spawnShockwave(Entity target) {
        if (!(level() instanceof ServerLevel server)) return;

        // Directional wave: compute the attack vector from the fish to the
        // target, then fire a "slash" front centred ahead of the fish along
        // that direction.
        Vec3 self = position().add(0, getBbHeight() * 0.5, 0);
        Vec3 tgt  = target.position().add(0, target.getBbHeight() * 0.5, 0);
        Vec3 forward = tgt.subtract(self);
        // The fallbacks give a direction when the target sits inside the fish: first the fish's
        // own velocity, then +Z.
        if (forward.lengthSqr() < 1.0e-6) {
            forward = getDeltaMovement();
            if (forward.lengthSqr() < 1.0e-6) forward = new Vec3(0, 0, 1);
        }
        forward = forward.normalize();

        // Ring centre sits ~half a body width in front of the fish so the
        // wave engulfs the enemy rather than appearing around the fish body.
        Vec3 center = self.add(forward.scale(getBbWidth() * 0.5 + 0.2));

        // Perpendicular basis (up + right) that defines the slash plane —
        // always perpendicular to the strike vector.
        Vec3 helper = Math.abs(forward.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 right  = forward.cross(helper).normalize();
        Vec3 up     = right.cross(forward).normalize();

        // Worked numbers: width 0.5 gives scale 1.0. Width 0.25 is clamped up to 0.6, and width
        // 1.1 or more caps at 2.2.
        double scale = Mth.clamp(getBbWidth() / 0.5, 0.6, 2.2);
        int waves = getBbWidth() >= 0.7f ? 3 : 2;
        // For example, width 1.0 gives scale 2.0, so 60 particles are clamped to 52. Width 0.5
        // gives 30.
        int n = (int) Mth.clamp(30 * scale, 24, 52);

        RandomSource rnd = getRandom();
        for (int wave = 0; wave < waves; wave++) {
            double ringStart = 0.05 * scale;        // closely packed so the wave reads as one front
            double speed     = (0.07 + wave * 0.05) * scale;
            double offset    = rnd.nextDouble() * Math.PI * 2;

            for (int i = 0; i < n; i++) {
                // The random term adds up to ±0.025 rad so the ring isn't perfectly even.
                double theta = offset + (Math.PI * 2) / n * i + (rnd.nextDouble() - 0.5) * 0.05;
                double c = Math.cos(theta);
                double s = Math.sin(theta);
                Vec3 direction = right.scale(c).add(up.scale(s));
                Vec3 startPos  = center.add(direction.scale(ringStart));
                double particleSpeed = speed * (0.96 + rnd.nextDouble() * 0.08);
                // Particles expand outward in the slash plane with a slight
                // drift along the strike vector.
                Vec3 vel = direction.scale(particleSpeed).add(forward.scale(particleSpeed * 0.08));
                // With a count of 0, the three offset arguments are used as the particle's
                // velocity and the last argument scales it.
                server.sendParticles(ParticleTypes.BUBBLE_POP,
                        startPos.x, startPos.y, startPos.z,
                        0, vel.x, vel.y, vel.z, 1.0);
            }
        }

        // Leading edge — a faster ring so the front reads like a wall of
        // pressure rather than just a thicker wave rim.
        int rim = (int) Mth.clamp(30 * scale, 24, 50);
        // Uses the wave count in place of a wave index, so the rim is always faster than the last
        // wave. With 3 waves at scale 1, the waves move at 0.07, 0.12 and 0.17, and the rim at
        // 0.22 × 1.35 = 0.297.
        double rimSpeed = (0.07 + waves * 0.05) * scale * 1.35;
        double rimOffset = rnd.nextDouble() * Math.PI * 2;
        for (int i = 0; i < rim; i++) {
            double theta = rimOffset + (Math.PI * 2) / rim * i + (rnd.nextDouble() - 0.5) * 0.05;
            double c = Math.cos(theta);
            double s = Math.sin(theta);
            Vec3 direction = right.scale(c).add(up.scale(s));
            Vec3 startPos  = center.add(direction.scale(0.05 * scale));
            double particleSpeed = rimSpeed * (0.96 + rnd.nextDouble() * 0.08);
            Vec3 vel = direction.scale(particleSpeed).add(forward.scale(particleSpeed * 0.08));
            server.sendParticles(ParticleTypes.DUST_PLUME,
                    startPos.x, startPos.y, startPos.z,
                    0, vel.x, vel.y, vel.z, 1.0);
        }

        // Tiny bubble burst at the centre so the start of the slash feels grounded.
        int burst = (int)(10 * scale);
        double spread = 0.07 * scale;
        server.sendParticles(ParticleTypes.BUBBLE_POP, center.x, center.y, center.z,
                burst, spread, spread, spread, 0.02);
        server.sendParticles(ParticleTypes.SPLASH, center.x, center.y, center.z,
                (int)(5 * scale), spread, spread, spread, 0.05 * scale);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean result = super.doHurtTarget(target);
        // A failed hit, or a species that is neither aggressive nor retaliating, skips every
        // effect below: status effects, animation, shockwave, knockback and lunge.
        if (!result || (!isAggressiveSpecies() && !isRetaliateSpecies())) return result;
        // Only the first matching branch applies, so a species in FIERY never also poisons or
        // drains hunger.
        if (isFiery()) {
            target.igniteForSeconds(5);
        } else if (HUNGER_ATTACK.contains(speciesName())
                && target instanceof net.minecraft.world.entity.LivingEntity living) {
            // Mutant Carp bites drain the player's hunger bar (10 s worth).
            living.addEffect(new MobEffectInstance(MobEffects.HUNGER, 200, 0));
        } else if (speciesName().equals("radioactive_carp")
                && target instanceof net.minecraft.world.entity.LivingEntity living) {
            // Poison I for 7 s.
            living.addEffect(new MobEffectInstance(MobEffects.POISON, 140, 0));
        } else if (isVenomous() && target instanceof net.minecraft.world.entity.LivingEntity living) {
            // Poison I for 5 s.
            living.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
        }
        // Fire the GeckoLib "attack" triggerable for any species that has a
        // custom swing animation. Charge and tail-slap strikes are skipped
        // here so the animation only plays once per strike.
        if (hasAttackAnim() && !isCharging() && !isSlapping()) {
            triggerAnim("main", "attack");
        }
        if (isCharging()) spawnShockwave(target);
        if (isCharging() && isHeavyCharger() && target instanceof net.minecraft.world.entity.LivingEntity living) {
            Vec3 push = target.position().subtract(position());
            // knockback pushes opposite to the (x, z) it is given. Passing the negated
            // fish-to-target vector sends the target directly away from the fish.
            living.knockback(1.6, -push.x, -push.z);
            level().playSound(null, target.getX(), target.getY(), target.getZ(),
                    net.minecraft.sounds.SoundEvents.MACE_SMASH_AIR,
                    net.minecraft.sounds.SoundSource.HOSTILE, 1.0f, 0f);
            // Only heavy chargers end the charge on a hit. Other charging species can trigger the
            // shockwave on further hits until chargingTicks runs out.
            chargingTicks = 0;
        }
        // Light forward lunge on every strike so the fish visibly lunges at
        // its target — retaliating species get a stronger shove, everyone
        // else a lighter nudge.
        double lungePower = isRetaliateSpecies() ? 0.50 : 0.30;
        Vec3 toTarget = target.position().subtract(position());
        if (toTarget.lengthSqr() > 1.0e-3) {
            Vec3 lunge = toTarget.normalize().scale(lungePower);
            // Only 30% of the vertical part is used, so hits on targets above or below don't fling
            // the fish up or down.
            setDeltaMovement(getDeltaMovement().add(lunge.x, lunge.y * 0.3, lunge.z));
            hasImpulse = true;
        }
        return result;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No-dry-out species ignore dry-out / in-wall / fall damage.
        if (isNoDryOut() && (source.is(DamageTypes.DRY_OUT)
                || source.is(DamageTypes.IN_WALL)
                || source.is(DamageTypes.FALL))) {
            return false;
        }
        // This also applies to no-flop species that are not in NO_DRY_OUT.
        if (isNoFlopInLava() && source.is(DamageTypes.IN_WALL)) {
            return false;
        }
        boolean result = super.hurt(source, amount);
        // Flee, poison and retaliation run only on the server, and only when damage was actually
        // taken.
        if (!result || level().isClientSide) return result;
        // Flee-when-hurt species (sandfish) pick a direction and slowly
        // drift away for 3.5 s.
        if (isSlowFleeWhenHurt()) {
            startSlowFlee(source.getEntity());
        }
        if (source.getEntity() instanceof net.minecraft.world.entity.LivingEntity attacker) {
            // Stonefish-family: anyone who strikes them gets a longer,
            // stronger poisoning than from mere contact.
            if (isContactPoison()) {
                attacker.addEffect(new MobEffectInstance(MobEffects.POISON, 140, 1));
            }
            // Untamed hostile/retaliate fish turn on the attacker right away.
            if ((isRetaliateSpecies() || isAggressiveSpecies()) && !isTamed()) {
                reactToAttacker(attacker);
            }
        }
        // The early return above has already handled the false case, so result is true at this
        // point.
        return true;
    }

    @Override
    public boolean isPushable() {
        if (isStepSqueak()) return false;
        return super.isPushable();
    }

    @Override
    protected void actuallyHurt(DamageSource damageSource, float damageAmount) {
        // This is the same filter as in hurt(), applied again at the point where health is
        // reduced.
        if (isNoDryOut() && (damageSource.is(DamageTypes.DRY_OUT)
                || damageSource.is(DamageTypes.IN_WALL)
                || damageSource.is(DamageTypes.FALL))) {
            return;
        }
        if (isNoFlopInLava() && damageSource.is(DamageTypes.IN_WALL)) {
            return;
        }
        super.actuallyHurt(damageSource, damageAmount);
    }

    /** Turn the fish toward the attacker, give it a small push that way and
     *  make the attacker its target. */
    private void reactToAttacker(net.minecraft.world.entity.LivingEntity attacker) {
        Vec3 toAttacker = attacker.position().subtract(position());
        // When the attacker is at almost the same position there is no direction, so the whole
        // reaction is skipped, including setTarget.
        if (toAttacker.lengthSqr() < 1e-4) return;
        Vec3 dir = toAttacker.normalize();
        // Turn to face the threat immediately — the target selector
        // takes a tick or two to recompute so we can't rely on it.
        float yaw = (float) (Mth.atan2(dir.z, dir.x) * (180F / Math.PI)) - 90F;
        setYRot(yaw); yRotO = yaw; yBodyRot = yaw; yHeadRot = yaw;
        // Light lunge toward the attacker.
        double forwardPower = 0.28;
        setDeltaMovement(getDeltaMovement().add(dir.scale(forwardPower)));
        hasImpulse = true;
        setTarget(attacker);
    }

    @Override
    public void playerTouch(Player player) {
        super.playerTouch(player);
        // The cooldown counts down only in aiStep, so contact poison applies at most once every 40
        // ticks per fish.
        if (isContactPoison() && !level().isClientSide && contactCooldown == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
            contactCooldown = 40; // 2-second cadence — can't farm the effect by wiggling into the fish.
        }
    }

    // Bottom dwellers are not pushed by fluid currents.
    @Override
    public boolean isPushedByFluid() {
        if (isBottomDweller()) return false;
        return super.isPushedByFluid();
    }

    // Give RETALIATE / AGGRESSIVE species a 2× movement-speed bump while
    // they have a live target. Stripped on target loss so a calmed fish
    // swims at its normal speed again.
    private void updateAggroSpeed() {
        if (!isAggressiveSpecies() && !isRetaliateSpecies()) return;
        net.minecraft.world.entity.ai.attributes.AttributeInstance speed =
                getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed == null) return;
        // A dead target counts as no target, so the boost comes off even before the target is
        // cleared.
        boolean hasTarget = getTarget() != null && getTarget().isAlive();
        // Checking for the id first keeps the modifier from being added twice on consecutive
        // ticks.
        boolean hasModifier = speed.getModifier(AGGRO_SPEED_ID) != null;
        if (hasTarget && !hasModifier) {
            // The modifier is transient, so it is not saved and a reloaded fish starts at normal
            // speed.
            speed.addTransientModifier(AGGRO_SPEED_MODIFIER);
        } else if (!hasTarget && hasModifier) {
            speed.removeModifier(AGGRO_SPEED_ID);
        }
    }

    @Override
    public void aiStep() {
        // No-flop (lava_eel) guard: snapshot the in-lava Y velocity + yaw
        // before vanilla aiStep runs so sudden upward boosts can be undone
        // and falls capped afterwards.
        boolean flopGuard = isNoFlopInLava() && isInLava();
        double preYDelta = flopGuard ? getDeltaMovement().y : 0;
        float  preYRot   = flopGuard ? getYRot() : 0;

        // Jump-arc guard: snapshot dY + yaw before vanilla aiStep so we
        // can clamp back to them after if vanilla flings the fish upward
        // mid-arc.
        boolean jumpGuard = isJumpingNow();
        double preJumpYDelta = jumpGuard ? getDeltaMovement().y : 0;
        float  preJumpYRot   = jumpGuard ? getYRot() : 0;

        // super.aiStep moves the fish with the velocity left from the previous tick. Everything
        // after it only reshapes velocity for the next move, and the two guards compare against
        // the values captured just above.
        super.aiStep();

        // Runs after super.aiStep so the hop's own vertical speed replaces what the vanilla step
        // computed. It also runs before maybeSqueakWhenStepped at the end of this method, so on
        // the tick a hop starts, this onGround() check has already passed and cannot cancel it.
        applySqueakHopPhysics();
        // Tick the cinematic-breach ascent (early-return when none is pending).
        tickCinematicJumpAscend();

        if (jumpGuard) {
            // If vanilla pushed Y-delta up by >0.2/tick mid-arc, clamp it
            // back to the pre-step dY and restore yaw. Entity pitch stays 0
            // during the jump.
            Vec3 afterJumpDelta = getDeltaMovement();
            // Only a rise of more than 0.2 in one tick is undone. For example, -0.1 before and
            // 0.15 after is a jump of 0.25 and is reverted. 0.3 before and 0.45 after is kept.
            if (afterJumpDelta.y - preJumpYDelta > 0.2) {
                setDeltaMovement(afterJumpDelta.x, preJumpYDelta, afterJumpDelta.z);
                setYRot(preJumpYRot);
            }
            setXRot(0);
            xRotO = 0;
            jumpTicks--;

            // Recovery-phase detection with landing debounce. Once the
            // fish has left the water, wait JUMP_LAND_DEBOUNCE_TICKS before
            // checking for water or ground contact.
            boolean landed = false;
            if (!jumpHasLeftWater) {
                if (!isInWater()) {
                    jumpHasLeftWater = true;
                    jumpLandDebounce = JUMP_LAND_DEBOUNCE_TICKS;
                }
            } else {
                if (jumpLandDebounce > 0) {
                    jumpLandDebounce--;
                } else {
                    // The overridden isInWater() is used here. After the debounce, re-entering
                    // water or touching ground both end the arc.
                    landed = isInWater() || onGround();
                }
            }
            // JUMP_TOTAL_TICKS is 60, so the flag clears after 3 s even if the fish never lands.
            if (landed || jumpTicks <= 0) {
                setJumpingNow(false);
            }
        }

        // Surface-jumper airborne pitch — follows vertical speed while in
        // the air, settles back to level otherwise.
        if (isSurfaceJumper()) {
            jumpPitchO = jumpPitch;
            boolean airborne = !isInWater() && !onGround();
            float targetPitch;
            float approachSpeed;
            if (airborne) {
                // vy is the actual rise this tick, not the requested velocity. 0.5 blocks/tick
                // gives 45°, and anything beyond about ±0.78 saturates at ±70°.
                double vy = getY() - yo;
                targetPitch  = (float) Mth.clamp(vy * 90.0, -70.0, 70.0);
                approachSpeed = 8f;
            } else {
                // Settle back to level, more gently than the airborne turn.
                targetPitch  = 0f;
                approachSpeed = 3f;
            }
            float diff = Mth.wrapDegrees(targetPitch - jumpPitch);
            jumpPitch += Mth.clamp(diff, -approachSpeed, approachSpeed);
        }

        if (flopGuard) {
            Vec3 afterDelta = getDeltaMovement();
            if (afterDelta.y - preYDelta > 0.2) {
                // Something tried to boost us up by > 0.2 — ignore the boost
                // and restore the pre-tick vertical velocity.
                setDeltaMovement(afterDelta.x, preYDelta, afterDelta.z);
                setYRot(preYRot);
            } else {
                // Cap downward speed so the eel settles gently in lava.
                // The cap applies only when no boost was reverted. A larger fall, say -0.2,
                // becomes -0.04.
                if (afterDelta.y < -0.04) {
                    setDeltaMovement(afterDelta.x, -0.04, afterDelta.z);
                }
            }
        }

        if (contactCooldown   > 0) contactCooldown--;
        // chargingTicks counts down here, so the charging state that startDash sets lasts exactly
        // as long as the glide.
        if (chargingTicks     > 0) chargingTicks--;
        if (slapTicks         > 0) slapTicks--;
        if (dashCooldown      > 0) dashCooldown--;
        if (isRideable() && getDashGlideTicks() > 0) {
            setDashGlideTicks(getDashGlideTicks() - 1);
            // The server draws the dash trail; travel() moves a ridden fish on the rider's client.
            if (isInWater()) spawnDashTrail();
        }

        // Ridden fish smoothly tilt toward their vertical motion; computed
        // locally each tick from the position change.
        riderTiltO = riderTilt;
        if (isVehicle() && getControllingPassenger() instanceof Player) {
            double vy = getY() - yo;
            // For example, rising 0.3 blocks/tick targets 27°. The up cap of 55° is reached near
            // 0.61 and the down cap of 70° near -0.78. At 5° per tick, going from level to full
            // climb takes 11 ticks.
            float targetTilt  = (float) Mth.clamp(vy * RIDER_TILT_VY_SCALE,
                    -MAX_RIDER_TILT_DOWN_DEGREES, MAX_RIDER_TILT_UP_DEGREES);
            riderTilt = Mth.approachDegrees(riderTilt, targetTilt, RIDER_TILT_APPROACH_SPEED);
        } else {
            riderTilt = 0f;
        }

        updateAggroSpeed();

        // Out of water or while fleeing, this branch ends aiStep early. That skips the bottom-dweller and
        // free-swimmer adjustments, the bubble and the squeak check. The fish holds its spot, or a
        // fleeing sandfish drifts.
        if (isStationary()) {
            if (!isInWater() || fleeTicks > 0) {
                if (isSlowFleeWhenHurt() && fleeTicks > 0) {
                    // Sandfish slow-flee — drift in the stored flee
                    // direction at a slow speed for the rest of the phase.
                    fleeTicks--;
                    setDeltaMovement(fleeDir.x * SLOW_FLEE_SPEED, 0, fleeDir.z * SLOW_FLEE_SPEED);
                } else {
                    setDeltaMovement(Vec3.ZERO);
                }
                return;
            }
        }

        // Bottom-dwellers: keep them on the floor. On the ground any upward
        // motion is dropped; while submerged they sink slowly.
        if (isBottomDweller() && isInWater()) {
            Vec3 delta = getDeltaMovement();
            // Leave faster horizontal movement alone so the fish can still
            // be moved. Threshold ~0.04 blocks/tick.
            if (delta.horizontalDistanceSqr() > MOVING_SPEED_SQR_THRESHOLD) return;

            if (onGround()) {
                // Upward motion is dropped and horizontal speed loses 20% per tick while resting
                // on the floor.
                setDeltaMovement(delta.x * 0.8, 0, delta.z * 0.8);
            } else if (super.isInWater()) {
                // Sink slightly; only when actually submerged.
                double sink = Math.min(delta.y, -0.03);
                setDeltaMovement(delta.x * 0.9, sink, delta.z * 0.9);
            }
        }

        if (isFreeSwimmer() && isInWater()) {
            Vec3 delta = getDeltaMovement();
            // Exponential smoothing with weight 0.4 on the new velocity. A steady velocity reaches
            // 1 - 0.6^5 ≈ 92% of its value after 5 ticks.
            smoothedVelocity = smoothedVelocity.scale(0.6).add(delta.scale(0.4));
            // Pitch follows the smoothed velocity — nose up when rising,
            // nose down when diving.
            double horizontalDist = smoothedVelocity.horizontalDistance();
            // Below 0.01 blocks/tick the direction is mostly noise, so the current pitch is held.
            if (smoothedVelocity.lengthSqr() > 0.0001) {
                // A positive xRot means nose down, so a positive y velocity gives a negative
                // pitch, which is nose up.
                float targetPitch = (float) -(Mth.atan2(smoothedVelocity.y, horizontalDist) * (180F / Math.PI));
                // Turn at most 10°/tick so the body turns with some weight.
                float pitchDiff = Mth.wrapDegrees(targetPitch - getXRot());
                float maxStep = 10f;
                setXRot(getXRot() + Mth.clamp(pitchDiff, -maxStep, maxStep));
            }
        }

        // Ambient breath bubble so the mouth reads as "alive".
        maybeSpawnSwimBubble();
        maybeSqueakWhenStepped();
    }

    @Nullable
    @Override
    public net.minecraft.world.entity.SpawnGroupData finalizeSpawn(net.minecraft.world.level.ServerLevelAccessor level,
                                                                   net.minecraft.world.DifficultyInstance difficulty,
                                                                   net.minecraft.world.entity.MobSpawnType spawnType,
                                                                   @Nullable net.minecraft.world.entity.SpawnGroupData groupData) {
        net.minecraft.world.entity.SpawnGroupData result =
                super.finalizeSpawn(level, difficulty, spawnType, groupData);
        // Pair swimmers (angler / ms_angler). When an angler naturally spawns,
        // quietly mirror it with its partner at a nearby offset so the two
        // appear as a duo.
        if (spawnType == net.minecraft.world.entity.MobSpawnType.NATURAL && "angler".equals(speciesName())) {
            net.minecraft.world.entity.EntityType<?> partnerType = partnerType();
            if (partnerType != null) {
                net.minecraft.world.entity.Entity created = partnerType.create(level.getLevel());
                if (created instanceof net.minecraft.world.entity.Mob partner) {
                    // The partner is placed within ±1 block horizontally, at the same height and
                    // facing.
                    partner.moveTo(getX() + (random.nextDouble() - 0.5) * 2,
                            getY(),
                            getZ() + (random.nextDouble() - 0.5) * 2,
                            getYRot(), 0);
                    // Runs the partner's spawn finalisation before it joins the level, as a normal
                    // summoned mob would.
                    net.neoforged.neoforge.event.EventHooks.finalizeMobSpawn(
                            partner, level, difficulty,
                            net.minecraft.world.entity.MobSpawnType.MOB_SUMMONED, null);
                    level.addFreshEntity(partner);
                }
            }
        }
        return result;
    }

    // Natural-spawn gate — per-species conditions live in SpawnConditions;
    // lava eels additionally spawn only rarely in the Nether.
    @Override
    public boolean checkSpawnRules(net.minecraft.world.level.LevelAccessor level,
                                   net.minecraft.world.entity.MobSpawnType spawnType) {
        if (spawnType == net.minecraft.world.entity.MobSpawnType.NATURAL
                && level instanceof net.minecraft.world.level.ServerLevelAccessor sl) {
            // SpawnConditions is consulted only for natural spawns. Spawn eggs, commands and
            // summons skip it.
            if (!SpawnConditions.allows(
                    this.getType(), sl.getLevel(), blockPosition())) {
                return false;
            }
            // Only 1 in 8 natural lava eel spawns in the Nether go through.
            if ("lava_eel".equals(speciesName())
                    && sl.getLevel().dimension() == net.minecraft.world.level.Level.NETHER) {
                // Lets 1 in 8 through (12.5%), and only after SpawnConditions has already allowed
                // the spawn.
                if (random.nextInt(8) != 0) return false;
            }
        }
        return super.checkSpawnRules(level, spawnType);
    }

    // ── GeckoLib ──

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // ATTACK plays once; `triggerAnim("main", "attack")` kicks it off.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            // Octopus idles on the ground and swims otherwise.
            if (isInkAttacker()) {
                return state.setAndContinue(onGround() ? IDLE : SWIM);
            }
            // Lava eel: moving = wriggle, resting = sitting still.
            if (isSplitIdleSwim()) {
                // A squared speed, about 0.039 blocks/tick.
                boolean moving = getDeltaMovement().lengthSqr() > MOVING_SPEED_SQR_THRESHOLD;
                return state.setAndContinue(moving ? SWIM : IDLE);
            }
            // Moving bottom-dwellers play SWIM as their locomotion gait.
            if (isBottomDweller() && !isStationary()
                    && getDeltaMovement().horizontalDistanceSqr() > MOVING_SPEED_SQR_THRESHOLD) {
                // Stationary bottom dwellers fall through to IDLE even when they are moving.
                return state.setAndContinue(SWIM);
            }
            return state.setAndContinue(IDLE);
        }).triggerableAnim("attack", ATTACK));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    // Plain water bucket; bucket pickup is handled in mobInteract with a
    // species-specific FishBucketItem.
    @Override
    public ItemStack getBucketItemStack() {
        // This class's mobInteract never calls the superclass, so bucket pickup goes through
        // FishBucketItem in mobInteract instead.
        return new ItemStack(Items.WATER_BUCKET);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Bucket pickup — only for species not listed in BUCKET_INELIGIBLE.
        ItemStack held = player.getItemInHand(hand);
        // The bucket check comes first, so a water bucket never reaches the taming branch. Every
        // rideable species is also in BUCKET_INELIGIBLE.
        if (isBucketable() && held.is(Items.WATER_BUCKET)
                && isAlive() && !isVehicle()) {
            // The client returns SUCCESS without changing anything. The bucket is created and
            // handed over only on the server.
            if (!level().isClientSide) {
                ItemStack bucket = FishBucketItem.of(speciesName());
                playSound(SoundEvents.BUCKET_FILL_FISH, 1.0f, 1.0f);
                // The fish is discarded before the bucket is given, so the entity and the item
                // never both exist.
                discard();
                if (player.getAbilities().instabuild) {
                    // In creative mode the held water bucket is kept and the fish bucket is added,
                    // or dropped if the inventory is full.
                    if (!player.getInventory().add(bucket)) player.drop(bucket, false);
                } else {
                    player.setItemInHand(hand, bucket);
                }
            }
            return InteractionResult.SUCCESS;
        }
        // Rideable species can be tamed and then mounted by the owner; the
        // dash runs through the PlayerRideableJumping methods.
        // Tame: FISH_TAG items, or golden apples for legend, with a 1 in 3 chance.
        if (isRideable()) {
            if (!isTamed()) {
                if (isTameFood(held)) {
                    if (!level().isClientSide) {
                        // Food is used up whether or not taming succeeds.
                        if (!player.getAbilities().instabuild) held.shrink(1);
                        // Each feeding has a 1 in 3 chance of taming.
                        if (random.nextInt(3) == 0) {
                            this.setOwner(player.getUUID());
                            level().broadcastEntityEvent(this, (byte) 7); // hearts
                            spawnTameFeedback(true);
                        } else {
                            level().broadcastEntityEvent(this, (byte) 6); // smoke / failure
                            spawnTameFeedback(false);
                        }
                    }
                    return InteractionResult.SUCCESS;
                }
            } else if (isOwnedBy(player)
                    && held.isEmpty()
                    && !isVehicle()) {
                if (!level().isClientSide) {
                    player.startRiding(this);
                }
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Particles and sound are sent from the server only, so the client side of mobInteract
     * produces no feedback.
     */
    private void spawnTameFeedback(boolean success) {
        if (!(level() instanceof ServerLevel server)) return;
        double x = getX();
        double y = getY() + getBbHeight() * 0.5 + 0.2;
        double z = getZ();
        if (success) {
            // Hearts burst on a successful taming.
            server.sendParticles(ParticleTypes.HEART, x, y, z,
                    8, 0.35, 0.35, 0.35, 0.0);
        } else {
            // Failure = subtle smoke + a soft sound so the player knows
            // an attempt was made.
            server.sendParticles(ParticleTypes.SMOKE, x, y, z,
                    5, 0.3, 0.3, 0.3, 0.01);
            server.playSound(null, x, y, z,
                    SoundEvents.FISH_SWIM, SoundSource.NEUTRAL, 0.5f, 0.7f);
        }
    }

    // ── PlayerRideableJumping overrides ──
    // The jump bar's 0..100 power is used as dash charge; handleStartJump
    // fires the dash.

    @Override
    @Nullable
    public net.minecraft.world.entity.LivingEntity getControllingPassenger() {
        // Only the owner controls the fish. Any other passenger falls back to the superclass rule.
        if (isRideable() && getFirstPassenger() instanceof Player p && isOwnedBy(p)) return p;
        return super.getControllingPassenger();
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        if (!isRideable()) return;
        // Out-of-range bar values are clamped to 0..100.
        dashCharge = Mth.clamp(jumpPower, 0, 100);
        // The rider's client moves the ridden fish and drops the server's motion, so the dash is
        // pushed there too; handleStartJump dashes on the server.
        if (level().isClientSide && jumpPower > 0) startDash(dashCharge);
    }

    @Override public boolean canJump() {
        // Dashing needs a rider, water and no cooldown. startDash repeats the water and cooldown
        // checks so a direct call can't bypass them.
        return isRideable() && isVehicle() && isInWater() && dashCooldown <= 0;
    }

    @Override public void handleStartJump(int jumpPower) {
        // onPlayerJump may have already captured the charge; honour whichever
        // value is larger.
        startDash(Math.max(jumpPower, dashCharge));
    }

    @Override public void handleStopJump() {
        dashCharge = 0;
    }

    private void startDash(int charge) {
        if (!isInWater()) return;
        // Returns without touching dashCharge, so a blocked dash keeps its charge until
        // handleStopJump.
        if (dashCooldown > 0) return;
        // `charge 0..100` → 0.5..2.0 before scaling — a quick tap is a soft
        // nudge, full charge a strong push along the look direction.
        float power = 0.5f + 1.5f * (Mth.clamp(charge, 0, 100) / 100f);
        Vec3 look = getLookAngle();
        Vec3 impulse = look.scale(power * 0.45f);
        setDeltaMovement(getDeltaMovement().add(impulse));
        hasImpulse = true;

        // The dash is followed by a glide; while its ticks are > 0 the fish
        // coasts on this momentum.
        dashCooldown = DASH_COOLDOWN_TICKS;
        dashCharge = 0;
        setDashGlideTicks(DASH_GLIDE_TICKS);
        // The heading is fixed at dash start, so the trail keeps the original direction while the
        // rider turns during the glide.
        dashDir = look;
        dashVortexPhase = 0;
        // Heavy chargers enter the charging state so a hit during the dash
        // gets the shockwave and knockback.
        if (isHeavyCharger()) setCharging(DASH_GLIDE_TICKS);
        // Play the attack swing for every dash (skipped for species without
        // an attack animation).
        playAttackAnim();

        spawnDashBubbleTrail(look);
        spawnDashSonicBoom();
        if (level() instanceof ServerLevel server) {
            server.playSound(null, getX(), getY(), getZ(),
                    SoundEvents.BREEZE_JUMP, SoundSource.NEUTRAL, 1.0f, 0.6f);
        }
    }

    /**
     * Single sonic-boom particle at the fish's mid-body when a dash starts.
     */
    private void spawnDashSonicBoom() {
        if (!(level() instanceof ServerLevel server)) return;
        Vec3 midBody = position().add(0, getBbHeight() * 0.5, 0);
        server.sendParticles(net.minecraft.core.particles.ParticleTypes.SONIC_BOOM,
                midBody.x, midBody.y, midBody.z, 1, 0, 0, 0, 0);
    }

    // Small bubble puff behind the fish at the start of a dash.
    private void spawnDashBubbleTrail(Vec3 dir) {
        if (!(level() instanceof ServerLevel server)) return;
        Vec3 pos = position().add(0, getBbHeight() * 0.5, 0);
        int count = 8;
        Vec3 tail = pos.subtract(dir.scale(getBbWidth() * 0.6));
        server.sendParticles(net.minecraft.core.particles.ParticleTypes.BUBBLE,
                tail.x, tail.y, tail.z, count,
                0.12, 0.12, 0.12, 0.02);
    }

    // Steps the squeak hop's vertical velocity by hand with our own
    // gravity/drag until the fish is back on the ground.
    private void applySqueakHopPhysics() {
        if (!squeakHopping) return;
        if (onGround()) { squeakHopping = false; return; }
        // Worked numbers: 0.35, then (0.35 - 0.15) * 0.98 = 0.196, then 0.045, then -0.103. The
        // hop rises for about three ticks before falling.
        squeakHopVY = (squeakHopVY - SQUEAK_JUMP_GRAVITY) * SQUEAK_JUMP_DRAG;
        Vec3 delta = getDeltaMovement();
        setDeltaMovement(delta.x, squeakHopVY, delta.z);
    }

    // Squeaks and hops when a player stands on the fish. Cooldown prevents
    // repeated squeaks while the player stands still on it.
    private void maybeSqueakWhenStepped() {
        if (!isStepSqueak()) return;
        if (!(level() instanceof ServerLevel server)) return;
        // The cooldown counts down only on the server and only here. While it runs, the zone isn't
        // scanned at all.
        if (stepSqueakCooldown > 0) { stepSqueakCooldown--; return; }

        // Stand-on zone — a thin slab from 0.05 below the top face to 0.3
        // above it. Horizontal inset of 0.1 keeps corners from being sticky.
        net.minecraft.world.phys.AABB box = getBoundingBox();
        // For example, a fish 0.5 wide gives a zone 0.3 wide that reaches 0.3 above its top face.
        net.minecraft.world.phys.AABB steppedOnZone = new net.minecraft.world.phys.AABB(
                box.minX + 0.1, box.maxY - 0.05, box.minZ + 0.1,
                box.maxX - 0.1, box.maxY + 0.3, box.maxZ - 0.1);
        java.util.List<Player> steppingPlayers = server.getEntitiesOfClass(Player.class, steppedOnZone);
        if (steppingPlayers.isEmpty()) return;

        stepSqueakCooldown = STEP_SQUEAK_COOLDOWN_TICKS;
        playSound(SoundEvents.RABBIT_HURT, 1.0f, 1.8f);

        // Start the hop; applySqueakHopPhysics steps it each tick until onGround().
        squeakHopping = true;
        squeakHopVY = SQUEAK_JUMP_INITIAL_VY;
        Vec3 delta = getDeltaMovement();
        setDeltaMovement(delta.x, squeakHopVY, delta.z);
        hasImpulse = true;
    }

    // Trail during a dash: a ring of splashes around the body, a rotating
    // double helix of bubbles, and a few bubbles behind the fish.
    private void spawnDashTrail() {
        if (!(level() instanceof ServerLevel server)) return;
        // dashDir is zero until the first dash, so no trail is drawn before then.
        if (dashDir.lengthSqr() < 1e-6) return;

        RandomSource rnd = getRandom();
        Vec3 pos = position().add(0, getBbHeight() * 0.5, 0);

        // Ring of water puffs around the body's widest point.
        double ringRadius = getBbWidth() * 0.55 + 0.10;
        // Near-vertical dash directions use the X axis, so the cross product is never near zero.
        Vec3 perpA = dashDir.cross(Math.abs(dashDir.y) > 0.9
                ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0)).normalize();
        Vec3 perpB = perpA.cross(dashDir).normalize();

        int ringSteps = 5;               // few points = clean circular ring
        double jitter = rnd.nextDouble() * Math.PI * 2;
        for (int i = 0; i < ringSteps; i++) {
            double theta = jitter + (Math.PI * 2 / ringSteps) * i;
            Vec3 offset = perpA.scale(Math.cos(theta) * ringRadius)
                    .add(perpB.scale(Math.sin(theta) * ringRadius));
            Vec3 particlePos = pos.add(offset);
            // Small outward velocity so the ring spreads slightly.
            Vec3 outward = offset.scale(0.04);
            server.sendParticles(ParticleTypes.SPLASH,
                    particlePos.x, particlePos.y, particlePos.z, 0,
                    outward.x, outward.y, outward.z, 0.02);
        }

        // Spiral wake — two strands spinning in opposite directions.
        dashVortexPhase += 1.3;
        int strandCount = 2;
        int steps = 6;
        for (int strand = 0; strand < strandCount; strand++) {
            double direction = strand == 0 ? 1.0 : -1.0;
            double strandOffset = strand * Math.PI;
            for (int i = 0; i < steps; i++) {
                // t runs from -0.5 to 0.5, so the points spread from behind the centre to ahead of
                // it. A width of 1.0 covers ±0.65 blocks.
                double t = (i / (double) (steps - 1)) - 0.5;
                double back = t * getBbWidth() * 1.3;
                double theta = direction * (dashVortexPhase + i * 1.1) + strandOffset;
                // The radius widens from 0.9 to 1.2 times ringRadius along each strand.
                double r = ringRadius * (0.9 + 0.3 * (i / (double) (steps - 1)));
                Vec3 offset = perpA.scale(Math.cos(theta) * r)
                        .add(perpB.scale(Math.sin(theta) * r));
                Vec3 particlePos = pos.add(dashDir.scale(back)).add(offset);
                Vec3 tangent = perpA.scale(-Math.sin(theta)).add(perpB.scale(Math.cos(theta)))
                        .scale(direction);
                // Even points are faster BUBBLE particles and odd points are slow BUBBLE_POP,
                // which alternates the look along each strand.
                if (i % 2 == 0) {
                    Vec3 vel = tangent.scale(0.16).add(dashDir.scale(0.02));
                    server.sendParticles(ParticleTypes.BUBBLE,
                            particlePos.x, particlePos.y, particlePos.z, 0,
                            vel.x, vel.y, vel.z, 0.01);
                } else {
                    Vec3 vel = tangent.scale(0.05);
                    server.sendParticles(ParticleTypes.BUBBLE_POP,
                            particlePos.x, particlePos.y, particlePos.z, 0,
                            vel.x, vel.y, vel.z, 0.01);
                }
            }
        }

        // A couple of bubbles at the trailing edge.
        Vec3 tailWake = pos.subtract(dashDir.scale(getBbWidth() * 0.5));
        server.sendParticles(ParticleTypes.BUBBLE,
                tailWake.x, tailWake.y, tailWake.z, 2,
                0.08, 0.08, 0.08, 0.01);
    }

    // ── Rider control ──
    //   1. lerpMotion — ignore server motion packets while the local side
    //      controls the ridden fish.
    //   2. travel — when ridden, steer with the rider's look direction and
    //      forward input, with the dash glide on top.
    @Override
    public void lerpMotion(double x, double y, double z) {
        // Applies only to rideable species that are carrying a passenger and are moved by this
        // instance. In every other case the normal update is kept.
        if (isRideable() && isVehicle() && isControlledByLocalInstance()) {
            return; // the local side owns motion
        }
        super.lerpMotion(x, y, z);
    }

    @Override
    public void travel(Vec3 travelVector) {
        if (this.isAlive() && isRideable() && isVehicle()
                && getControllingPassenger() instanceof Player rider) {
            // The fish copies the rider's rotation every tick, so getLookAngle() in startDash
            // points where the rider is looking.
            setYRot(rider.getYRot());
            yRotO = getYRot();
            setXRot(rider.getXRot());
            setRot(getYRot(), getXRot());
            yBodyRot = getYRot();
            yHeadRot = getYRot();
            // A grounded fish out of water falls back to the vanilla movement.
            if (!isInWater() && onGround()) {
                super.travel(travelVector);
                return;
            }

            // Input-responsive swimming: velocity eases toward the rider's
            // look direction while forward is held and bleeds off quickly
            // when it's released.
            if (this.isControlledByLocalInstance()) {
                boolean dashing = getDashGlideTicks() > 0;
                if (dashing) {
                    // Slight drag on the glide so it wears off.
                    setDeltaMovement(getDeltaMovement().scale(0.97));
                } else if (isInWater()) {
                    boolean hasInput = rider.zza > 0.0F;
                    // Rider's camera look — the fish follows the view.
                    Vec3 look = rider.getLookAngle();
                    // Speed target from the movement attribute, 20% higher
                    // for fast riders.
                    double targetSpeed = this.getAttributeValue(Attributes.MOVEMENT_SPEED) * 0.576
                            * (isFastRider() ? 1.2 : 1.0);
                    Vec3 lerpTo = hasInput ? look.scale(targetSpeed) : Vec3.ZERO;
                    // With input held, v = 0.8v + 0.2·target settles at exactly the target
                    // velocity. Without input, horizontal speed drops by 20% each tick.
                    Vec3 next = getDeltaMovement().scale(0.80).add(
                        lerpTo.scale(0.20));
                    // Gentle sinking when the rider stops pushing forward.
                    if (!hasInput) next = next.add(0, -0.02, 0);
                    setDeltaMovement(next);
                } else {
                    setDeltaMovement(getDeltaMovement().scale(0.98));
                }
                if (!isInWater()) {
                    // Lighter gravity during the glide lets a dash that breaks the surface carry
                    // further through the air.
                    double g = dashing ? 0.035 : 0.08;
                    setDeltaMovement(getDeltaMovement().add(0, -g, 0));
                }
                // Calls move() directly instead of super.travel, so no vanilla fluid drag applies.
                // The 0.80, 0.97 and 0.98 factors above are the only drag.
                move(MoverType.SELF, getDeltaMovement());
            }
            // Keep vanilla's walk-animation tracker updated while ridden.
            calculateEntityAnimation(false);
        } else {
            // No-dry-out species: use the real water check during movement
            // when they're actually out of water.
            if (isNoDryOut() && !super.isInWater()) {
                // super.travel reads isInWater(). While this flag is set, a no-dry-out fish out of
                // water gets the real answer, so it moves and falls like a fish on land.
                // Everywhere else the override still says true. The finally block clears the flag
                // even if travel throws. For lava_eel in lava, the lava clause in isInWater still
                // returns true while the flag is set.
                skipNoDryOutOverride = true;
                try { super.travel(travelVector); }
                finally { skipNoDryOutOverride = false; }
            } else {
                super.travel(travelVector);
            }
        }
    }

    private boolean skipNoDryOutOverride = false;

    /**
     * No-dry-out species always count as in water (except while travel()
     * asks for the real check); no-flop species count lava as water.
     */
    @Override
    public boolean isInWater() {
        // NO_DRY_OUT is tested first, so for lava_eel, which is in both sets, the lava clause only
        // decides the result while travel() has set the flag. Every isInWater() call in this class
        // sees true for no-dry-out species, including the stationary, bottom-dweller, bubble and
        // canJump checks. super.isInWater() gives the real water state.
        if (isNoDryOut() && !skipNoDryOutOverride) return true;
        if (isNoFlopInLava() && isInLava()) return true;
        return super.isInWater();
    }

    @Override
    protected net.minecraft.sounds.SoundEvent getFlopSound() {
        return SoundEvents.COD_FLOP;
    }

    // No-flop-in-lava species (Lava Eel) take no fall damage.
    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier,
                                   DamageSource damageSource) {
        if (isNoFlopInLava()) return false;
        return super.causeFallDamage(fallDistance, multiplier, damageSource);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.COD_AMBIENT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.COD_DEATH;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return switch (speciesName()) {
            case "tuna", "albacore", "legend", "legend_ii"
                    -> SoundEvents.GUARDIAN_HURT;        // heavy grunt
            case "glacierfish", "glacierfish_jr", "angler", "ms_angler"
                    -> SoundEvents.AXOLOTL_HURT;          // cute trill
            case "crimsonfish", "son_of_crimsonfish"
                    -> SoundEvents.PARROT_IMITATE_BLAZE;  // fire hiss
            case "mutant_carp", "radioactive_carp"
                    -> SoundEvents.PHANTOM_HURT;          // creepy
            default -> SoundEvents.COD_HURT;
        };
    }

    // Species with a deeper voice (60% of the normal pitch).
    private static final Set<String> LOW_PITCH_VOICE = Set.of(
            "glacierfish", "glacierfish_jr",
            "angler", "ms_angler");

    @Override
    public float getVoicePitch() {
        // For example, a base pitch of 1.0 becomes 0.6.
        return LOW_PITCH_VOICE.contains(speciesName())
                ? super.getVoicePitch() * 0.6f
                : super.getVoicePitch();
    }

    // Occasional breath bubble from the mouth while swimming — about one
    // every 7 seconds at 20 TPS, none during a jump.
    private void maybeSpawnSwimBubble() {
        if (!isInWater()) return;
        if (isJumpingNow()) return;
        if (getRandom().nextInt(SWIM_BUBBLE_CHANCE) != 0) return;
        if (!(level() instanceof ServerLevel server)) return;

        // Rough mouth position: a bit forward along the look direction and
        // just above mid-height.
        Vec3 fwd = getLookAngle();
        Vec3 mouthLocal = fwd.scale(getBbWidth() * 0.4);
        Vec3 origin = position()
                .add(0, getBbHeight() * 0.55, 0)
                .add(mouthLocal);

        server.sendParticles(ParticleTypes.BUBBLE, origin.x, origin.y, origin.z,
                1, 0.02, 0.02, 0.02, 0.01);
    }
}
