// Stand-in for Minecraft's ItemProperties (not the real class): item model properties registered per item, looked up by name.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;


public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, property);
        return property;
    }

    public static String values(ItemStack stack, net.minecraft.client.multiplayer.ClientLevel level, net.minecraft.world.entity.LivingEntity entity) {
        StringBuilder sb = new StringBuilder();
        PROPERTIES.getOrDefault(stack.getItem(), Map.of()).forEach((k, f) -> sb.append(' ').append(k).append('=').append(f.call(stack, level, entity, 0)));
        return sb.toString();
    }

    public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) {
        // Unlike Minecraft's, built-in properties such as damaged or cooldown are never found
        // here; only per-item registrations are.
        Map<ResourceLocation, ItemPropertyFunction> props = PROPERTIES.get(stack.getItem());
        return props == null ? null : props.get(name);
    }
}
