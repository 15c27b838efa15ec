// Stand-in for Minecraft's ItemEnchantments (not the real class): enchantment id -> level map stored on a stack.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    /**
     * Any integer level decodes here and zero or negative levels are kept, whereas Minecraft's
     * codec accepts only levels from 1 to 255.
     */
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT).xmap(ItemEnchantments::fromIds, ItemEnchantments::toIds);

    private final Map<ResourceKey<Enchantment>, Integer> levels;

    public ItemEnchantments(Map<ResourceKey<Enchantment>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    public int getLevel(ResourceKey<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

    public Set<ResourceKey<Enchantment>> keySet() { return levels.keySet(); }

    public boolean isEmpty() { return levels.isEmpty(); }

    public int size() { return levels.size(); }

    public ItemEnchantments with(ResourceKey<Enchantment> enchantment, int level) {
        Map<ResourceKey<Enchantment>, Integer> m = new LinkedHashMap<>(levels);
        if (level <= 0) m.remove(enchantment); else m.put(enchantment, level);
        return new ItemEnchantments(m);
    }

    private static ItemEnchantments fromIds(Map<String, Integer> ids) {
        Map<ResourceKey<Enchantment>, Integer> m = new LinkedHashMap<>();
        ids.forEach((id, lvl) -> m.put(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id)), lvl));
        return new ItemEnchantments(m);
    }

    private Map<String, Integer> toIds() {
        Map<String, Integer> m = new LinkedHashMap<>();
        levels.forEach((k, lvl) -> m.put(k.location().toString(), lvl));
        return m;
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemEnchantments e && e.levels.equals(levels); }

    @Override
    public int hashCode() { return levels.hashCode(); }

    @Override
    public String toString() { return "ItemEnchantments" + levels; }
}
