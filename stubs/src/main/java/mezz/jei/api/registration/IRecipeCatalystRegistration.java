// Stand-in for JEI's IRecipeCatalystRegistration (not the real class): takes the items listed as the way into recipe types.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.*;
import net.minecraft.world.item.*;


public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes);
}
