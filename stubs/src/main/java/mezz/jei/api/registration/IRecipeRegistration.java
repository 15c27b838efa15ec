// Stand-in for JEI's IRecipeRegistration (not the real class): takes a plugin's recipes per recipe type.
package mezz.jei.api.registration;

import java.util.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;


public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);

    IJeiHelpers getJeiHelpers();
}
