// Stand-in for Minecraft's AttributeMap (not the real class): the attribute instances of one entity, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import org.jetbrains.annotations.*;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.computeIfAbsent(attribute, supplier::createInstance);
    }


    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance inst = getInstance(attribute);
        return inst != null ? inst.getValue() : 0.0;
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        AttributeInstance inst = getInstance(attribute);
        return inst != null ? inst.getBaseValue() : 0.0;
    }
}
