// Stand-in for Minecraft's LiquidBlock (not the real class): a water/lava block whose LEVEL gives its fluid state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
    protected final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
        registerDefaultState(stateDefinition.any().setValue(LEVEL, 0));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(LEVEL); }

    @Override protected FluidState getFluidState(BlockState state) {
        int level = state.getValue(LEVEL);
        // LEVEL 8 and above give amount 1 here, e.g. max(1, 8-8), while Minecraft gives a falling
        // amount of 8.
        return level == 0 ? fluid.getSource(false) : fluid.getFlowing(Math.max(1, 8 - level), level >= 8);
    }
}
