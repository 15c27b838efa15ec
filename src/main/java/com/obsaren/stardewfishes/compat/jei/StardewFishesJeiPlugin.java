/*
 * JEI plugin, found by JEI through @JeiPlugin, that adds the fishing-conditions view. It creates
 * the shared recipe type and registers FishingConditionsCategory for it. It adds every FishPool
 * entry as a recipe of that type and marks the vanilla fishing rod and the lava fishing rod as
 * catalysts that open the view.
 */
package com.obsaren.stardewfishes.compat.jei;

import com.obsaren.stardewfishes.item.ModItems;
import com.obsaren.stardewfishes.loot.FishEntry;
import com.obsaren.stardewfishes.loot.FishPool;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@JeiPlugin
public class StardewFishesJeiPlugin implements IModPlugin {

    /**
     * The category returns this same object from getRecipeType; that shared value is how JEI
     * matches the pages registered here to the category.
     */
    public static final RecipeType<FishEntry> FISHING_CONDITIONS =
            RecipeType.create("stardew_fishes", "fishing_conditions", FishEntry.class);

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("stardew_fishes", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new FishingConditionsCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Every entry from FishPool.all() becomes its own page, including several entries for the
        // same fish item.
        registration.addRecipes(FISHING_CONDITIONS, FishPool.all());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each catalyst makes the category appear when a player looks up uses of that rod in JEI.
        registration.addRecipeCatalyst(new ItemStack(Items.FISHING_ROD),
                FISHING_CONDITIONS);
        registration.addRecipeCatalyst(new ItemStack(ModItems.LAVA_FISHING_ROD.get()),
                FISHING_CONDITIONS);
    }
}
