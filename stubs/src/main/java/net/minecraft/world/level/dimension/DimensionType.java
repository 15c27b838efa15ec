// Stand-in for Minecraft's DimensionType (not the real class): a dimension's rules; only whether water evaporates there.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean ultraWarm) {}
