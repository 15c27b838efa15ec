// Stand-in for JEI's IRecipeSlotBuilder (not the real class): fills one recipe slot with item stacks.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStack(ItemStack stack);
}
