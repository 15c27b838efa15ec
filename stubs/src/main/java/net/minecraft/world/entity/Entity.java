// Stand-in for Minecraft's Entity (not the real class): id/UUID, position += motion with block collision, fluids, fire, riding, synced data, NBT save/load.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.*;
import org.jetbrains.annotations.*;

public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private EntityDimensions dimensions;

    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    public double xo, yo, zo;
    public double xOld, yOld, zOld;
    private float yRot, xRot;
    public float yRotO, xRotO;

    private boolean onGround;
    public boolean horizontalCollision, verticalCollision;
    public boolean hasImpulse;
    public boolean noPhysics;
    public float fallDistance;
    public float walkDist;
    private float nextStep = 1.0F;
    public int tickCount;
    public int invulnerableTime;
    private int remainingFireTicks;
    private int airSupply = 300;
    private boolean silent, noGravity, invulnerable, shiftKeyDown;
    @Nullable private Component customName;

    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    @Nullable private RemovalReason removalReason;

    /**
     * NeoForge posts EntityEvent.EntityConstructing from this constructor; the stub does not.
     */
    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(0, 0, 0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getStringUUID() { return uuid.toString(); }
    public Level level() { return level; }
    @Nullable public net.minecraft.server.MinecraftServer getServer() { return level.getServer(); }
    public void setLevel(Level level) { this.level = level; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return DamageSources.INSTANCE; }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}

    public Component getName() { return customName != null ? customName : getTypeName(); }
    protected Component getTypeName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }
    public void setCustomName(@Nullable Component name) { this.customName = name; }

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getY(double fraction) { return position.y + getBbHeight() * fraction; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return blockPosition; }
    public BlockPos getOnPos() { return BlockPos.containing(position.x, position.y - 0.2, position.z); }
    public float getEyeHeight() { return dimensions.eyeHeight(); }
    public double getEyeY() { return position.y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public Vec3 getEyePosition(float partialTick) {
        return new Vec3(Mth.lerp(partialTick, xo, getX()), Mth.lerp(partialTick, yo, getY()) + getEyeHeight(), Mth.lerp(partialTick, zo, getZ()));
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.containing(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = xOld = x;
        yo = yOld = y;
        zo = zOld = z;
        setYRot(yRot);
        setXRot(xRot);
        yRotO = getYRot();
        xRotO = getXRot();
    }

    public void moveTo(double x, double y, double z) { moveTo(x, y, z, getYRot(), getXRot()); }
    public void moveTo(Vec3 pos) { moveTo(pos.x, pos.y, pos.z); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { if (Float.isFinite(xRot)) this.xRot = Mth.clamp(xRot % 360.0F, -90.0F, 90.0F); }
    protected void setRot(float yRot, float xRot) { setYRot(yRot % 360.0F); setXRot(xRot % 360.0F); }
    public void setYHeadRot(float rot) {}
    public float getViewYRot(float partialTick) { return partialTick == 1.0F ? getYRot() : Mth.lerp(partialTick, yRotO, getYRot()); }
    public float getViewXRot(float partialTick) { return partialTick == 1.0F ? getXRot() : Mth.lerp(partialTick, xRotO, getXRot()); }
    public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }
    public Vec3 getViewVector(float partialTick) { return calculateViewVector(getViewXRot(partialTick), getViewYRot(partialTick)); }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float x = xRot * Mth.DEG_TO_RAD, y = -yRot * Mth.DEG_TO_RAD;
        float cy = Mth.cos(y), sy = Mth.sin(y), cx = Mth.cos(x), sx = Mth.sin(x);
        return new Vec3(sy * cx, -sx, cy * cx);
    }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }
    public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }
    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position()); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    public AABB getBoundingBox() { return bb; }
    public EntityDimensions getDimensions() { return dimensions; }
    public float getBbWidth() { return dimensions.width(); }
    public float getBbHeight() { return dimensions.height(); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void lerpMotion(double x, double y, double z) { setDeltaMovement(x, y, z); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isNoGravity() { return noGravity; }

    public void moveRelative(float amount, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.normalize() : input).scale(amount);
        float s = Mth.sin(getYRot() * Mth.DEG_TO_RAD), c = Mth.cos(getYRot() * Mth.DEG_TO_RAD);
        setDeltaMovement(deltaMovement.add(v.x * c - v.z * s, v.y, v.z * c + v.x * s));
    }

    public void move(MoverType type, Vec3 motion) {
        if (noPhysics) {
            setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
            return;
        }
        // Blocks are tested as whole cubes through isSolid and there is no step-up; Minecraft uses
        // each block's collision shape, lets entities step up to their step height, and resolves
        // the larger horizontal axis before the smaller.
        AABB box = getBoundingBox();
        double dy = collideAxis(box, 1, motion.y);
        box = box.move(0, dy, 0);
        double dx = collideAxis(box, 0, motion.x);
        box = box.move(dx, 0, 0);
        double dz = collideAxis(box, 2, motion.z);
        setPos(getX() + dx, getY() + dy, getZ() + dz);
        horizontalCollision = dx != motion.x || dz != motion.z;
        verticalCollision = dy != motion.y;
        onGround = verticalCollision && motion.y < 0;
        Vec3 d = getDeltaMovement();
        setDeltaMovement(dx != motion.x ? 0 : d.x, dy != motion.y ? 0 : d.y, dz != motion.z ? 0 : d.z);
        checkFallDamage(dy);
        if (onGround && type == MoverType.SELF) {
            walkDist += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
            if (walkDist > nextStep) {
                nextStep = walkDist + 1.0F;
                BlockPos below = getOnPos();
                playStepSound(below, level.getBlockState(below));
            }
        }
    }

    public boolean isFree(double dx, double dy, double dz) {
        AABB b = getBoundingBox().move(dx, dy, dz);
        for (int x = Mth.floor(b.minX); x < Mth.ceil(b.maxX); x++) for (int y = Mth.floor(b.minY); y < Mth.ceil(b.maxY); y++)
            for (int z = Mth.floor(b.minZ); z < Mth.ceil(b.maxZ); z++) if (level.getBlockState(new BlockPos(x, y, z)).isSolid()) return false;
        return true;
    }

    private double collideAxis(AABB box, int axis, double d) {
        if (d == 0) return 0;
        AABB moved = axis == 0 ? box.move(d, 0, 0) : axis == 1 ? box.move(0, d, 0) : box.move(0, 0, d);
        AABB sweep = box.minmax(moved);
        int x0 = Mth.floor(sweep.minX), x1 = Mth.floor(sweep.maxX - 1.0E-7);
        int y0 = Mth.floor(sweep.minY), y1 = Mth.floor(sweep.maxY - 1.0E-7);
        int z0 = Mth.floor(sweep.minZ), z1 = Mth.floor(sweep.maxZ - 1.0E-7);
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            AABB block = new AABB(x, y, z, x + 1, y + 1, z + 1);
            if (block.intersects(box) || !block.intersects(sweep)) continue;
            if (!level.getBlockState(new BlockPos(x, y, z)).isSolid()) continue;
            double lo = axis == 0 ? x : axis == 1 ? y : z;
            double bMin = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double bMax = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            if (d > 0 && lo >= bMax - 1.0E-7) d = Math.min(d, lo - bMax);
            else if (d < 0 && lo + 1 <= bMin + 1.0E-7) d = Math.max(d, lo + 1 - bMin);
        }
        return d;
    }

    protected void checkFallDamage(double dy) {
        if (isInWater() || isInLava()) {
            fallDistance = 0;
        } else if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= (float) dy;
        }
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }
    protected void playStepSound(BlockPos pos, BlockState state) {}

    public boolean isInWater() { return isInFluid(FluidTags.WATER); }
    public boolean isInLava() { return isInFluid(FluidTags.LAVA); }
    /**
     * Bubble columns are not counted here, unlike Minecraft.
     */
    public boolean isInWaterOrBubble() { return isInWater(); }

    /**
     * This scans blocks on each call and never pushes the entity; Minecraft caches fluid heights
     * once per tick in baseTick and applies the flow current there.
     */
    protected boolean isInFluid(TagKey<Fluid> tag) {
        AABB box = getBoundingBox().deflate(0.001);
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    FluidState fluid = level.getFluidState(pos);
                    if (fluid.is(tag) && y + fluid.getHeight(level, pos) >= box.minY) return true;
                }
        return false;
    }

    public boolean isEyeInFluid(TagKey<Fluid> tag) {
        double eye = getEyeY() - 0.11111111;
        BlockPos pos = BlockPos.containing(getX(), eye, getZ());
        FluidState fluid = level.getFluidState(pos);
        return fluid.is(tag) && eye < pos.getY() + fluid.getHeight(level, pos);
    }

    public boolean isPushedByFluid() { return true; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { airSupply = air; }
    public int getMaxAirSupply() { return 300; }

    public void tick() { baseTick(); }

    public void baseTick() {
        xo = xOld = getX();
        yo = yOld = getY();
        zo = zOld = getZ();
        xRotO = getXRot();
        yRotO = getYRot();
        tickCount++;
        if (invulnerableTime > 0) invulnerableTime--;
        if (!level.isClientSide) {
            // Minecraft also halves fallDistance while in lava; the stub only calls lavaHurt.
            if (isInLava()) lavaHurt();
            if (remainingFireTicks > 0) {
                // A fire-immune entity's fire is cleared at once here; Minecraft counts it down
                // four ticks at a time.
                if (fireImmune() || isInWater()) {
                    remainingFireTicks = 0;
                } else {
                    if (remainingFireTicks % 20 == 0 && !isInLava()) hurt(damageSources().onFire(), 1.0F);
                    remainingFireTicks--;
                }
            }
        }
        if (getY() < level.getMinBuildHeight() - 64) onBelowWorld();
        if (vehicle != null) vehicle.positionRider(this);
    }

    protected void onBelowWorld() { discard(); }

    public void lavaHurt() {
        if (fireImmune()) return;
        igniteForSeconds(15.0F);
        hurt(damageSources().lava(), 4.0F);
    }

    public boolean fireImmune() { return type.fireImmune(); }
    public void igniteForSeconds(float seconds) { igniteForTicks(Mth.floor(seconds * 20.0F)); }
    public void igniteForTicks(int ticks) { if (!fireImmune() && remainingFireTicks < ticks) remainingFireTicks = ticks; }
    public boolean isOnFire() { return !fireImmune() && remainingFireTicks > 0; }


    public boolean isInvulnerableTo(DamageSource source) {
        if (isRemoved()) return true;
        // Fixed keys stand in for Minecraft's damage type tags here, and creative-mode attackers
        // and fall-immune entity types get no exception, unlike Minecraft.
        if (invulnerable && !source.is(DamageTypes.FELL_OUT_OF_WORLD) && !source.is(DamageTypes.GENERIC_KILL)) return true;
        return fireImmune() && (source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.LAVA));
    }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public void kill() { remove(RemovalReason.KILLED); }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }

    /**
     * Removal only records the reason and unmounts here, and the level is not told; unlike
     * Minecraft, the entity also leaves its vehicle for reasons that do not destroy it.
     */
    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        ejectPassengers();
        stopRiding();
    }

    public void setRemoved(RemovalReason reason) { remove(reason); }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy, save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean shouldSave() { return save; }
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isSpectator() { return false; }
    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public boolean isAlliedTo(Entity other) { return false; }
    public boolean isEffectiveAi() { return !level.isClientSide; }
    public boolean isControlledByLocalInstance() { return !level.isClientSide; }

    public void playerTouch(Player player) {}
    public net.minecraft.world.InteractionResult interact(Player player, net.minecraft.world.InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; }

    public void push(Entity other) {
        // Minecraft skips the push when either entity has noPhysics set; this stub makes no such
        // check.
        if (isPassengerOfSameVehicle(other)) return;
        double dx = other.getX() - getX(), dz = other.getZ() - getZ();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max < 0.01) return;
        double dist = Math.sqrt(max);
        dx /= dist;
        dz /= dist;
        double f = Math.min(1.0, 1.0 / dist) * 0.05;
        dx *= f;
        dz *= f;
        if (!isVehicle() && isPushable()) push(-dx, 0, -dz);
        if (!other.isVehicle() && other.isPushable()) other.push(dx, 0, dz);
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        hasImpulse = true;
    }

    private boolean isPassengerOfSameVehicle(Entity other) { return vehicle != null && vehicle == other.vehicle || other == vehicle || other.vehicle == this; }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public void playSound(SoundEvent sound) { playSound(sound, 1.0F, 1.0F); }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        item.setDefaultPickUpDelay();
        // NeoForge puts the item into the capture list while drops are being captured, so
        // LivingDropsEvent can see it; here the item always enters the level at once.
        level.addFreshEntity(item);
        return item;
    }

    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    /**
     * No mount event is posted, and neither entity may refuse the ride, unlike Minecraft and
     * NeoForge.
     */
    public boolean startRiding(Entity newVehicle, boolean force) {
        if (newVehicle == this || newVehicle == vehicle) return false;
        for (Entity v = newVehicle; v != null; v = v.vehicle) if (v == this) return false;
        stopRiding();
        vehicle = newVehicle;
        newVehicle.passengers.add(this);
        newVehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        Entity old = vehicle;
        vehicle = null;
        old.passengers.remove(this);
        // Putting the rider on top of the old vehicle is this stub's own rule; Minecraft lets
        // living riders pick a dismount location instead.
        setPos(old.getX(), old.getY() + old.getBbHeight(), old.getZ());
    }

    public void ejectPassengers() { for (Entity p : new ArrayList<>(passengers)) p.stopRiding(); }
    @Nullable public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean hasPassenger(Entity e) { return passengers.contains(e); }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public boolean isPassenger() { return vehicle != null; }
    @Nullable public Entity getVehicle() { return vehicle; }
    @Nullable public LivingEntity getControllingPassenger() { return null; }
    public double getPassengersRidingOffset() { return getBbHeight(); }

    public void positionRider(Entity passenger) {
        if (hasPassenger(passenger)) passenger.setPos(getX(), getY() + getPassengersRidingOffset(), getZ());
    }

    @Nullable
    public String getEncodeId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return type.canSerialize() && id != null ? id.toString() : null;
    }

    public boolean save(CompoundTag tag) {
        String id = getEncodeId();
        if (id == null || isRemoved() && !removalReason.shouldSave() || isPassenger()) return false;
        tag.putString("id", id);
        saveWithoutId(tag);
        return true;
    }

    /**
     * Custom name, tags, glowing state and passengers are not written here, though Minecraft saves
     * them.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("Pos", doubles(getX(), getY(), getZ()));
        Vec3 m = getDeltaMovement();
        tag.put("Motion", doubles(m.x, m.y, m.z));
        ListTag rot = new ListTag();
        rot.add(FloatTag.valueOf(getYRot()));
        rot.add(FloatTag.valueOf(getXRot()));
        tag.put("Rotation", rot);
        tag.putFloat("FallDistance", fallDistance);
        tag.putInt("Fire", remainingFireTicks);
        tag.putInt("Air", airSupply);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putUUID("UUID", uuid);
        if (silent) tag.putBoolean("Silent", true);
        if (noGravity) tag.putBoolean("NoGravity", true);
        CompoundTag attachments = serializeAttachments();
        if (attachments != null) tag.put("neoforge:attachments", attachments);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
        if (pos.size() == 3) setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        ListTag m = tag.getList("Motion", Tag.TAG_DOUBLE);
        // Motion is taken as stored; Minecraft zeroes any component above 10 in size and rejects
        // positions or rotations that are not finite.
        if (m.size() == 3) setDeltaMovement(m.getDouble(0), m.getDouble(1), m.getDouble(2));
        ListTag rot = tag.getList("Rotation", Tag.TAG_FLOAT);
        if (rot.size() == 2) {
            setYRot(rot.getFloat(0));
            setXRot(rot.getFloat(1));
        }
        xo = xOld = getX();
        yo = yOld = getY();
        zo = zOld = getZ();
        yRotO = getYRot();
        xRotO = getXRot();
        if (tag.contains("FallDistance")) fallDistance = tag.getFloat("FallDistance");
        if (tag.contains("Fire")) remainingFireTicks = tag.getInt("Fire");
        if (tag.contains("Air")) airSupply = tag.getInt("Air");
        onGround = tag.getBoolean("OnGround");
        invulnerable = tag.getBoolean("Invulnerable");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        silent = tag.getBoolean("Silent");
        noGravity = tag.getBoolean("NoGravity");
        if (tag.contains("neoforge:attachments")) deserializeAttachments(tag.getCompound("neoforge:attachments"));
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + String.format("%.2f", getX())
                + ", y=" + String.format("%.2f", getY()) + ", z=" + String.format("%.2f", getZ()) + "]";
    }
}
