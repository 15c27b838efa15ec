// Stand-in for JEI's IRecipeSlotsView (not the real class): the filled slots of one laid-out recipe.
package mezz.jei.api.gui.ingredient;

import java.util.*;
import mezz.jei.api.recipe.*;
import net.minecraft.world.item.*;



public interface IRecipeSlotsView {
    record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) {}

    List<Slot> getSlots();
}
