// Stand-in for Minecraft's Fluid (not the real class): a fluid kind (water/lava, source or flowing, or empty).
package net.minecraft.world.level.material;

import java.util.function.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.fluids.*;

public class Fluid {
    private final boolean source;
    private final FluidType fluidType;
    private final Supplier<Block> legacyBlock;
    private Fluid sourceFluid = this, flowingFluid = this;

    Fluid(boolean source, FluidType fluidType, Supplier<Block> legacyBlock) {
        this.source = source; this.fluidType = fluidType; this.legacyBlock = legacyBlock;
    }

    static void pair(Fluid source, Fluid flowing) {
        source.flowingFluid = flowing; flowing.sourceFluid = source;
        flowing.flowingFluid = flowing; source.sourceFluid = source;
    }

    /**
     * Each call makes a new FluidState, so == between two results is false; Minecraft returns
     * shared, interned states.
     */
    public FluidState defaultFluidState() { return new FluidState(this, this == Fluids.EMPTY ? 0 : 8, false); }
    public FluidState getSource(boolean falling) { return new FluidState(sourceFluid, 8, falling); }
    public FluidState getFlowing(int amount, boolean falling) { return new FluidState(flowingFluid, amount, falling); }
    public Fluid getSource() { return sourceFluid; }
    public Fluid getFlowing() { return flowingFluid; }
    boolean isSourceFluid() { return source; }
    public boolean isSame(Fluid other) { return other.sourceFluid == sourceFluid; }
    public FluidType getFluidType() { return fluidType; }
    Block legacyBlock() { return legacyBlock.get(); }

    @Override public String toString() {
        var id = net.minecraft.core.registries.BuiltInRegistries.FLUID.getKey(this);
        return id == null ? "unregistered_fluid" : id.toString();
    }
}
