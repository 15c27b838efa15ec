// Stand-in for Minecraft's Fluids (not the real class): the vanilla fluids, registered at class init.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.fluids.*;

public final class Fluids {
    private static final FluidType EMPTY_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.air"));
    private static final FluidType WATER_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water"));
    private static final FluidType LAVA_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.lava")
            .temperature(1300).lightLevel(15));

    public static final Fluid EMPTY = register("empty", new Fluid(false, EMPTY_TYPE, () -> Blocks.AIR));
    public static final Fluid FLOWING_WATER = register("flowing_water", new Fluid(false, WATER_TYPE, () -> Blocks.WATER));
    public static final Fluid WATER = register("water", new Fluid(true, WATER_TYPE, () -> Blocks.WATER));
    public static final Fluid FLOWING_LAVA = register("flowing_lava", new Fluid(false, LAVA_TYPE, () -> Blocks.LAVA));
    public static final Fluid LAVA = register("lava", new Fluid(true, LAVA_TYPE, () -> Blocks.LAVA));

    static {
        Fluid.pair(WATER, FLOWING_WATER);
        Fluid.pair(LAVA, FLOWING_LAVA);
    }

    private Fluids() {}

    private static Fluid register(String name, Fluid fluid) {
        return Registry.register(BuiltInRegistries.FLUID, name, fluid);
    }
}
