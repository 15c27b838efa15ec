/*
 * A lava fishing bobber that replaces the inherited hook tick with its own. Out of lava it falls,
 * and in lava it bobs toward the top lava surface while the server counts down a wait and then
 * opens a short bite window. Reeling in during that window rolls the vanilla fishing loot table,
 * throws the items toward the angler and returns 1 as rod damage, and otherwise it returns 0.
 */
package com.obsaren.stardewfishes.entity;

import com.obsaren.stardewfishes.item.LavaFishingRodItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Fishing hook that floats and bites in lava instead of water. Its catch rolls the vanilla
 * fishing table, so the loot modifier sees a fishing hook in lava.
 */
public class LavaFishingHook extends FishingHook {
    /**
     * The fishing luck bonus from the rod, added to the player's own luck when the catch is
     * rolled.
     */
    private int luck;
    /**
     * Ticks taken off each bite wait; the rod passes its fishing time reduction converted to
     * ticks.
     */
    private int lureSpeed;
    /** Ticks left until the next bite, counted only while in lava. */
    private int timeUntilBite;
    /** Ticks left in which reeling in catches something. */
    private int nibble;

    public LavaFishingHook(EntityType<? extends LavaFishingHook> type, Level level) {
        super(type, level);
    }

    public LavaFishingHook(Player player, Level level, int luck, int lureSpeed) {
        this(ModEntities.LAVA_FISHING_HOOK.get(), level);
        setOwner(player);
        this.luck = luck;
        this.lureSpeed = lureSpeed;
        // The hook starts at the angler's eyes with their facing and flies along the look
        // direction at 0.6 blocks a tick.
        moveTo(player.getX(), player.getEyeY(), player.getZ(), player.getYRot(), player.getXRot());
        setDeltaMovement(player.getLookAngle().scale(0.6D));
    }

    @Override
    public void tick() {
        // Only the base entity tick runs, and the movement below stands in for the inherited hook
        // logic.
        baseTick();
        Player owner = getPlayerOwner();
        // The hook is removed when the angler is gone or dead, is over 32 blocks away (1024 is 32
        // squared), or holds no lava rod in either hand.
        if (owner == null || !owner.isAlive() || distanceToSqr(owner) > 1024.0D
                || !(owner.getMainHandItem().getItem() instanceof LavaFishingRodItem
                || owner.getOffhandItem().getItem() instanceof LavaFishingRodItem)) {
            discard();
            return;
        }
        BlockPos pos = blockPosition();
        FluidState fluid = level().getFluidState(pos);
        Vec3 motion = getDeltaMovement();
        if (fluid.is(FluidTags.LAVA)) {
            // Float: pulled up to just under the top lava block's surface, slowed sideways.
            BlockPos top = pos;
            while (level().getFluidState(top.above()).is(FluidTags.LAVA)) top = top.above();
            // The surface is the top lava block's Y plus the fluid's height inside that block.
            double surface = top.getY() + level().getFluidState(top).getHeight(level(), top);
            // Vertical speed is 20 % of the gap to a point 0.1 below the surface: at Y 11.0 with
            // the surface at 10.9, the target is 10.8 and the speed is -0.04.
            setDeltaMovement(motion.x * 0.9D, (surface - 0.1D - getY()) * 0.2D, motion.z * 0.9D);
            if (!level().isClientSide) tickBite();
        } else {
            setDeltaMovement(motion.x * 0.92D, motion.y * 0.92D - 0.03D, motion.z * 0.92D);
            // Leaving lava cancels any bite in progress.
            nibble = 0;
        }
        move(MoverType.SELF, getDeltaMovement());
    }

    private void tickBite() {
        if (nibble > 0) {
            // A missed bite starts a new wait.
            if (--nibble == 0) timeUntilBite = 0;
            return;
        }
        if (timeUntilBite <= 0) {
            // A fresh wait is 100 to 599 ticks minus lure speed, floored at 20: a lure of 100 with
            // a roll of 30 gives max(20, 30) = 30.
            timeUntilBite = Math.max(20, 100 + random.nextInt(500) - lureSpeed);
            return;
        }
        if (--timeUntilBite == 0) {
            // The bite window lasts 20 to 39 ticks and is marked by lava particles that the server
            // sends.
            nibble = 20 + random.nextInt(20);
            ((ServerLevel) level()).sendParticles(ParticleTypes.LAVA, getX(), getY(), getZ(), 4, 0.1D, 0.0D, 0.1D, 0.0D);
        }
    }

    @Override
    public int retrieve(ItemStack stack) {
        Player owner = getPlayerOwner();
        // Client calls and hooks without a player owner return 0 at once.
        if (level().isClientSide || owner == null) return 0;
        int damage = 0;
        if (nibble > 0) {
            ServerLevel level = (ServerLevel) level();
            LootParams params = new LootParams.Builder(level)
                    .withParameter(LootContextParams.ORIGIN, position())
                    .withParameter(LootContextParams.TOOL, stack)
                    .withParameter(LootContextParams.THIS_ENTITY, this)
                    .withLuck(luck + owner.getLuck())
                    .create(LootContextParamSets.FISHING);
            LootTable table = level.getServer().reloadableRegistries().getLootTable(BuiltInLootTables.FISHING);
            List<ItemStack> items = table.getRandomItems(params);
            for (ItemStack item : items) {
                // Thrown toward the angler, as the vanilla hook does.
                ItemEntity entity = new ItemEntity(level, getX(), getY(), getZ(), item);
                double dx = owner.getX() - getX();
                double dy = owner.getY() - getY();
                double dz = owner.getZ() - getZ();
                // Each item flies at a tenth of its offset, plus a lift of 0.08 times the square
                // root of the distance: an angler 16 blocks away on level ground gives 1.6
                // sideways and 0.32 up.
                entity.setDeltaMovement(dx * 0.1D, dy * 0.1D + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08D, dz * 0.1D);
                level.addFreshEntity(entity);
                // One orb worth 1 to 6 experience is spawned at the angler for each item caught.
                level.addFreshEntity(new ExperienceOrb(level, owner.getX(), owner.getY() + 0.5D, owner.getZ() + 0.5D, random.nextInt(6) + 1));
            }
            damage = 1;
        }
        discard();
        return damage;
    }
}
