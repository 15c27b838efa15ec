// Stand-in for Minecraft's Enchantments (not the real class): keys of the vanilla enchantments the stand-in uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Enchantments {
    public static final ResourceKey<Enchantment> LUCK_OF_THE_SEA = key("luck_of_the_sea");
    public static final ResourceKey<Enchantment> LURE = key("lure");
    public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
    }

    private Enchantments() {}
}
