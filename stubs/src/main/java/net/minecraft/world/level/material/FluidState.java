// Stand-in for Minecraft's FluidState (not the real class): the fluid in one block with its amount (8 = full).
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.shapes.*;
import net.neoforged.neoforge.fluids.*;

public final class FluidState {
    private final Fluid fluid;
    private final int amount;
    private final boolean falling;

    FluidState(Fluid fluid, int amount, boolean falling) { this.fluid = fluid; this.amount = amount; this.falling = falling; }

    public Fluid getType() { return fluid; }
    public FluidType getFluidType() { return fluid.getFluidType(); }
    public int getAmount() { return amount; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean isSource() { return fluid.isSourceFluid(); }
    public boolean is(Fluid other) { return fluid == other; }
    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.isInTag(tag, fluid); }
    public net.minecraft.world.level.block.state.BlockState createLegacyBlock() {
        var s = fluid.legacyBlock().defaultBlockState();
        return isEmpty() || isSource() ? s : s.setValue(net.minecraft.world.level.block.LiquidBlock.LEVEL, 8 - amount + (falling ? 8 : 0));
    }
    public float getOwnHeight() { return amount / 9.0F; }
    public float getHeight(BlockGetter level, BlockPos pos) {
        return !isEmpty() && level.getFluidState(pos.above()).getType().isSame(fluid) ? 1.0F : getOwnHeight();
    }

    /**
     * This stub ignores level and pos and always gives a box as tall as the fluid's own height,
     * whereas Minecraft's shape uses the height that counts the same fluid above.
     */
    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return isEmpty() ? Shapes.empty() : Shapes.box(0, 0, 0, 1, getOwnHeight(), 1);
    }


    @Override public boolean equals(Object o) {
        return o instanceof FluidState s && s.fluid == fluid && s.amount == amount && s.falling == falling;
    }
    @Override public int hashCode() { return fluid.hashCode() * 31 + amount * 2 + (falling ? 1 : 0); }
    @Override public String toString() { return fluid + "[amount=" + amount + (falling ? ",falling" : "") + "]"; }
}
