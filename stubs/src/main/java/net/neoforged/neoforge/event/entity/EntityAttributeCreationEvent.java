// Stand-in for NeoForge's EntityAttributeCreationEvent (not the real class): mod-bus event collecting each mod entity type's attribute set.
package net.neoforged.neoforge.event.entity;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (this.map.put(entity, map) != null) throw new IllegalStateException("Duplicate attribute registration for " + entity);
    }

    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes() { return map; }
}
