// Stand-in for Minecraft's Projectile (not the real class): an entity with an owner that shot or threw it.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import org.jetbrains.annotations.*;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && level() instanceof ServerLevel server) {
            for (Entity e : server.getAllEntities()) if (e.getUUID().equals(ownerUUID)) return cachedOwner = e;
        }
        return null;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only the owner UUID is saved here, unlike Minecraft's Projectile, which also writes the
        // LeftOwner and HasBeenShot flags.
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) ownerUUID = tag.getUUID("Owner");
    }
}
