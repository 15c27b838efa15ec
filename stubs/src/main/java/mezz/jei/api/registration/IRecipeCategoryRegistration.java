// Stand-in for JEI's IRecipeCategoryRegistration (not the real class): takes a plugin's categories.
package mezz.jei.api.registration;

import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.category.*;

public interface IRecipeCategoryRegistration {
    void addRecipeCategories(IRecipeCategory<?>... recipeCategories);

    IJeiHelpers getJeiHelpers();
}
