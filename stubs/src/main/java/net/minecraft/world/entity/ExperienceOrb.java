// Stand-in for Minecraft's ExperienceOrb (not the real class): XP that drifts to the nearest player within 8 blocks and is absorbed on touch.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ExperienceOrb extends Entity {
    private int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        setYRot(random.nextFloat() * 360.0F);
        setDeltaMovement((random.nextDouble() * 0.2 - 0.1) * 2.0, random.nextDouble() * 0.2 * 2.0, (random.nextDouble() * 0.2 - 0.1) * 2.0);
        this.value = value;
    }

    public static void award(ServerLevel level, Vec3 pos, int amount) {
        // Splits the amount into orbs worth at most 10 points each, so 25 gives 10, 10 and 5;
        // Minecraft instead takes orb sizes from a fixed table of values.
        while (amount > 0) {
            int v = Math.min(amount, 10);
            amount -= v;
            level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, v));
        }
    }

    public int getValue() { return value; }

    @Override
    public void tick() {
        super.tick();
        Vec3 d = getDeltaMovement();
        if (!isNoGravity()) d = d.add(0, -0.03, 0);
        Player near = null;
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(8.0), p -> !p.isSpectator() && p.isAlive())) {
            if (near == null || distanceToSqr(p) < distanceToSqr(near)) near = p;
        }
        if (near != null) {
            Vec3 to = new Vec3(near.getX() - getX(), near.getEyeY() - 0.5 - getY(), near.getZ() - getZ());
            double pull = 1.0 - to.length() / 8.0;
            if (pull > 0) d = d.add(to.normalize().scale(pull * pull * 0.1));
        }
        setDeltaMovement(d);
        move(MoverType.SELF, getDeltaMovement());
        float friction = onGround() ? 0.6F * 0.98F : 0.98F;
        setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
        if (++age >= 6000) discard();
    }

    @Override
    public void playerTouch(Player player) {
        // Absorbs the orb on the first touch, unlike Minecraft, which waits out the player's
        // pickup delay and repairs Mending items first.
        if (level().isClientSide || isRemoved()) return;
        player.giveExperiencePoints(value);
        discard();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Value", value);
        tag.putInt("Age", age);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        value = tag.getInt("Value");
        age = tag.getInt("Age");
    }
}
