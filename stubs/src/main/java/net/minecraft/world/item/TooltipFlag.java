// Stand-in for Minecraft's TooltipFlag (not the real class): whether advanced (F3+H) tooltips are on.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();

    default boolean isCreative() { return false; }
}
