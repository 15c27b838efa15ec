// Stand-in for JEI's IModPlugin (not the real class): a plugin's hooks, called once by the stand-in runtime.
package mezz.jei.api;

import mezz.jei.api.registration.*;
import net.minecraft.resources.*;


public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerCategories(IRecipeCategoryRegistration registration) {}

    default void registerRecipes(IRecipeRegistration registration) {}

    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {}
}
