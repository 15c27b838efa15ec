// Stand-in for Minecraft's Items (not the real class): the vanilla items the stand-in game uses, registered at class init.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.food.*;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
    /**
     * Leather boots are a plain Item here, not armour as in Minecraft, so they cannot be worn.
     */
    public static final Item LEATHER_BOOTS = register("leather_boots", new Item(new Item.Properties().durability(65)));
    /**
     * Rotten flesh has no hunger effect here, whereas in Minecraft eating it can also give hunger.
     */
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.1F).build())));
    public static final Item INK_SAC = register("ink_sac", new Item(new Item.Properties()));
    public static final Item NAME_TAG = register("name_tag", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item SADDLE = register("saddle", new Item(new Item.Properties().stacksTo(1)));
    public static final Item NAUTILUS_SHELL = register("nautilus_shell", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item FISHING_ROD = register("fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));
    public static final Item COD = register("cod", new Item(new Item.Properties().food(food(2, 0.1F))));
    public static final Item SALMON = register("salmon", new Item(new Item.Properties().food(food(2, 0.1F))));
    public static final Item TROPICAL_FISH = register("tropical_fish", new Item(new Item.Properties().food(food(1, 0.1F))));
    /**
     * Pufferfish food carries no effects here, while Minecraft's pufferfish poisons and causes
     * hunger and nausea.
     */
    public static final Item PUFFERFISH = register("pufferfish", new Item(new Item.Properties().food(food(1, 0.1F))));
    public static final Item COOKED_COD = register("cooked_cod", new Item(new Item.Properties().food(food(5, 0.6F))));
    public static final Item COOKED_SALMON = register("cooked_salmon", new Item(new Item.Properties().food(food(6, 0.8F))));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties().rarity(Rarity.RARE)
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible().build())));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(new Item.Properties().rarity(Rarity.EPIC)
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible().build())));

    private static FoodProperties food(int nutrition, float saturationModifier) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build();
    }

    private static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, "minecraft:" + name, item);
    }

    private Items() {}
}
