// Stand-in for Minecraft's AttributeSupplier (not the real class): the attributes (with base values) an entity type has.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import org.jetbrains.annotations.*;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> bases;

    AttributeSupplier(Map<Holder<Attribute>, Double> bases) { this.bases = Map.copyOf(bases); }

    public static Builder builder() { return new Builder(); }


    @Nullable
    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        Double base = bases.get(attribute);
        if (base == null) return null;
        AttributeInstance inst = new AttributeInstance(attribute);
        inst.setBaseValue(base);
        return inst;
    }

    /**
     * Gives 0.0 for an attribute the supplier lacks, unlike Minecraft, which throws
     * IllegalArgumentException.
     */
    public double getBaseValue(Holder<Attribute> attribute) {
        Double base = bases.get(attribute);
        return base != null ? base : 0.0;
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> bases = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }

        public Builder add(Holder<Attribute> attribute, double value) {
            bases.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(bases); }
    }
}
