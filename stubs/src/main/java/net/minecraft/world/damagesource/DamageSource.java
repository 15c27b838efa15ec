// Stand-in for Minecraft's DamageSource (not the real class): a damage type key plus the direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import org.jetbrains.annotations.*;

public class DamageSource {
    /**
     * Holds only the key, unlike Minecraft, which holds a Holder of the DamageType.
     */
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }

    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }

    public boolean is(TagKey<DamageType> tag) { return tag.contains(type.location()); }

    public ResourceKey<DamageType> typeKey() { return type; }
    @Nullable public Entity getEntity() { return causingEntity; }
    @Nullable public Entity getDirectEntity() { return directEntity; }

    /**
     * Prints the key's location, unlike Minecraft, which prints the damage type's message id.
     */
    @Override public String toString() { return "DamageSource (" + type.location() + ")"; }
}
