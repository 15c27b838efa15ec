// Stand-in for Minecraft's Criterion (not the real class): a trigger id and, for inventory_changed, the item predicates to hold.
package net.minecraft.advancements;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public record Criterion(ResourceLocation trigger, List<Predicate<ItemStack>> items) {
    public static final ResourceLocation INVENTORY_CHANGED = ResourceLocation.withDefaultNamespace("inventory_changed");
    public static final ResourceLocation TICK = ResourceLocation.withDefaultNamespace("tick");

    public boolean isMetBy(Player player) {
        if (trigger.equals(TICK)) return true;
        // Only tick, which always passes, and inventory_changed can be met here, whereas
        // Minecraft's other triggers fire on game events that never happen in this stub.
        if (!trigger.equals(INVENTORY_CHANGED)) return false;
        var inv = player.getInventory();
        for (Predicate<ItemStack> p : items) {
            boolean found = false;
            for (int i = 0; i < inv.getContainerSize() && !found; i++) {
                ItemStack s = inv.getItem(i);
                found = !s.isEmpty() && p.test(s);
            }
            if (!found) return false;
        }
        return true;
    }

    public static Criterion fromJson(JsonObject json) {
        ResourceLocation trigger = ResourceLocation.parse(json.get("trigger").getAsString());
        List<Predicate<ItemStack>> items = new ArrayList<>();
        JsonObject cond = json.has("conditions") ? json.getAsJsonObject("conditions") : new JsonObject();
        // Only conditions.items is read, whereas Minecraft's inventory_changed also checks slot
        // counts and player conditions, which are ignored here.
        if (cond.has("items")) {
            for (JsonElement e : cond.getAsJsonArray("items")) items.add(itemPredicate(e.getAsJsonObject()));
        }
        return new Criterion(trigger, items);
    }

    private static Predicate<ItemStack> itemPredicate(JsonObject json) {
        Predicate<ItemStack> p = s -> true;
        // Only items and count are tested here, whereas Minecraft also checks other item-predicate
        // keys such as components, which this stub ignores so they always pass.
        if (json.has("items")) {
            JsonElement items = json.get("items");
            List<String> ids = new ArrayList<>();
            if (items.isJsonArray()) items.getAsJsonArray().forEach(e -> ids.add(e.getAsString())); else ids.add(items.getAsString());
            p = s -> ids.stream().anyMatch(id -> id.startsWith("#")
                    ? s.is(TagKey.create(Registries.ITEM, ResourceLocation.parse(id.substring(1))))
                    : BuiltInRegistries.ITEM.getKey(s.getItem()).equals(ResourceLocation.parse(id)));
        }
        if (json.has("count")) {
            JsonElement c = json.get("count");
            int min = c.isJsonObject() ? (c.getAsJsonObject().has("min") ? c.getAsJsonObject().get("min").getAsInt() : 0) : c.getAsInt();
            int max = c.isJsonObject() ? (c.getAsJsonObject().has("max") ? c.getAsJsonObject().get("max").getAsInt() : Integer.MAX_VALUE) : c.getAsInt();
            p = p.and(s -> s.getCount() >= min && s.getCount() <= max);
        }
        return p;
    }
}
