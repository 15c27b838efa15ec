// Stand-in for JEI's IGuiHelper (not the real class): makes drawables.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.*;
import net.minecraft.world.item.*;


public interface IGuiHelper {
    IDrawable createBlankDrawable(int width, int height);

    IDrawable createDrawableItemStack(ItemStack stack);
}
