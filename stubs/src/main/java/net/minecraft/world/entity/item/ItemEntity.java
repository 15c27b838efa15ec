// Stand-in for Minecraft's ItemEntity (not the real class): a dropped stack that falls, despawns after 5 minutes and is picked up by touching players.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

/**
 * Unlike Minecraft's ItemEntity, this stub never merges nearby stacks of the same item.
 */
public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    private int health = 5;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        setYRot(random.nextFloat() * 360.0F);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(dx, dy, dz);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
    public int getAge() { return age; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        Vec3 d = getDeltaMovement();
        if (isInWater()) setDeltaMovement(d.x * 0.99, d.y + (d.y < 0.06 ? 5.0E-4 : 0), d.z * 0.99);
        else if (isInLava()) setDeltaMovement(d.x * 0.95, d.y + (d.y < 0.06 ? 5.0E-4 : 0), d.z * 0.95);
        else if (!isNoGravity()) setDeltaMovement(d.add(0, -0.04, 0));
        move(MoverType.SELF, getDeltaMovement());
        // Ground friction is a fixed 0.6 here, while Minecraft uses the friction of the block
        // underneath, so items slide on ice there but not here.
        float friction = onGround() ? 0.6F * 0.98F : 0.98F;
        d = getDeltaMovement();
        setDeltaMovement(d.x * friction, d.y * 0.98, d.z * friction);
        if (onGround() && getDeltaMovement().y < 0) setDeltaMovement(getDeltaMovement().multiply(1, -0.5, 1));
        if (!level().isClientSide && ++age >= LIFETIME) discard();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isRemoved()) return false;
        health -= (int) amount;
        if (health <= 0) discard();
        return true;
    }

    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide || pickupDelay > 0 || item.isEmpty()) return;
        NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, this));
        ItemStack original = item.copy();
        int before = item.getCount();
        if (!player.getInventory().add(item) && item.getCount() == before) return;
        NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Post(player, this, original));
        if (item.isEmpty()) discard();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Age", age);
        tag.putInt("PickupDelay", pickupDelay);
        tag.putInt("Health", health);
        if (!item.isEmpty()) tag.put("Item", item.save(null));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getInt("Age");
        pickupDelay = tag.getInt("PickupDelay");
        if (tag.contains("Health")) health = tag.getInt("Health");
        if (tag.contains("Item")) item = ItemStack.parseOptional(null, tag.getCompound("Item"));
        if (item.isEmpty()) discard();
    }
}
