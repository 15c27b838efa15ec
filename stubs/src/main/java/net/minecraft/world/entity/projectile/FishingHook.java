// Stand-in for Minecraft's FishingHook (not the real class): the cast bobber; floats in water, bites after a random wait, and reeling during a bite rolls the fishing loot table.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

/**
 * Unlike Minecraft's bobber, this stub never hooks entities, so reeling never pulls a mob or costs
 * the five rod damage Minecraft gives for that.
 */
public class FishingHook extends Projectile {
    private int luck;
    private int lureSpeed;
    private int timeUntilBite;
    private int nibble;

    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        this(EntityType.FISHING_BOBBER, level);
        setOwner(player);
        this.luck = luck;
        this.lureSpeed = lureSpeed;
        moveTo(player.getX(), player.getEyeY(), player.getZ(), player.getYRot(), player.getXRot());
        Vec3 look = player.getLookAngle();
        setDeltaMovement(look.scale(0.6).add(random.nextGaussian() * 0.01, 0.1, random.nextGaussian() * 0.01));
    }

    @Override
    public void setOwner(@Nullable Entity owner) {
        super.setOwner(owner);
        if (owner instanceof Player p) p.fishing = this;
    }

    @Nullable
    public Player getPlayerOwner() { return getOwner() instanceof Player p ? p : null; }



    private boolean shouldStopFishing(Player owner) {
        boolean holdsRod = owner.getMainHandItem().getItem() instanceof FishingRodItem || owner.getOffhandItem().getItem() instanceof FishingRodItem;
        if (!owner.isRemoved() && owner.isAlive() && holdsRod && distanceToSqr(owner) <= 1024.0) return false;
        discard();
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        Player owner = getPlayerOwner();
        if (owner == null) {
            discard();
            return;
        }
        if (!level().isClientSide && shouldStopFishing(owner)) return;
        BlockPos pos = blockPosition();
        FluidState fluid = level().getFluidState(pos);
        Vec3 d = getDeltaMovement();
        if (fluid.is(FluidTags.WATER)) {
            BlockPos top = pos;
            while (level().getFluidState(top.above()).is(FluidTags.WATER)) top = top.above();
            double surface = top.getY() + level().getFluidState(top).getHeight(level(), top);
            setDeltaMovement(d.x * 0.9, (surface - 0.1 - getY()) * 0.2, d.z * 0.9);
            if (!level().isClientSide) catchingFish();
        } else {
            setDeltaMovement(d.x * 0.92, d.y * 0.92 - 0.03, d.z * 0.92);
            nibble = 0;
        }
        move(MoverType.SELF, getDeltaMovement());
    }

    private void catchingFish() {
        if (nibble > 0) {
            if (--nibble == 0) timeUntilBite = 0;
            return;
        }
        if (timeUntilBite <= 0) {
            // Rain and open sky do not change this wait here, and no fish trail approaches before
            // the bite, both of which Minecraft has.
            timeUntilBite = Math.max(20, 100 + random.nextInt(500) - lureSpeed);
            return;
        }
        if (--timeUntilBite == 0) {
            nibble = 20 + random.nextInt(20);
            playSound(SoundEvents.FISHING_BOBBER_SPLASH, 0.25F, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
            ((ServerLevel) level()).sendParticles(ParticleTypes.BUBBLE, getX(), getY() + 0.5, getZ(), 4, 0.1, 0.0, 0.1, 0.2);
        }
    }

    public int retrieve(ItemStack rod) {
        Player owner = getPlayerOwner();
        if (level().isClientSide || owner == null || shouldStopFishing(owner)) return 0;
        int damage = 0;
        if (nibble > 0 && level() instanceof ServerLevel server && server.getServer() != null) {
            LootParams params = new LootParams.Builder(server)
                    .withParameter(LootContextParams.ORIGIN, position())
                    .withParameter(LootContextParams.TOOL, rod)
                    .withParameter(LootContextParams.THIS_ENTITY, this)
                    .withLuck(luck + owner.getLuck())
                    .create(LootContextParamSets.FISHING);
            LootTable table = server.getServer().reloadableRegistries().getLootTable(BuiltInLootTables.FISHING);
            List<ItemStack> items = table.getRandomItems(params);
            for (ItemStack stack : items) {
                ItemEntity item = new ItemEntity(server, getX(), getY(), getZ(), stack);
                double dx = owner.getX() - getX(), dy = owner.getY() - getY(), dz = owner.getZ() - getZ();
                item.setDeltaMovement(dx * 0.1, dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08, dz * 0.1);
                server.addFreshEntity(item);
                server.addFreshEntity(new ExperienceOrb(server, owner.getX(), owner.getY() + 0.5, owner.getZ() + 0.5, random.nextInt(6) + 1));
            }
            damage = 1;
        }
        if (onGround()) damage = 2;
        discard();
        return damage;
    }

    @Override
    public void remove(RemovalReason reason) {
        Player owner = getPlayerOwner();
        if (owner != null && owner.fishing == this) owner.fishing = null;
        super.remove(reason);
    }
}
