// Stand-in for Minecraft's BlockBehaviour (not the real class): block properties and the overridable per-state behaviour.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return MapCodec.unit(() -> factory.apply(Properties.of()));
    }

    protected abstract MapCodec<? extends Block> codec();
    public abstract Item asItem();

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Air and liquids get an empty shape in this base class, while Minecraft's base returns a
        // full block and subclasses such as AirBlock override it.
        return properties.isAir || properties.liquid ? Shapes.empty() : Shapes.block();
    }
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? state.getShape(level, pos, ctx) : Shapes.empty();
    }
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    /**
     * Liquids render as MODEL here, whereas Minecraft's LiquidBlock returns INVISIBLE.
     */
    protected RenderShape getRenderShape(BlockState state) { return properties.isAir ? RenderShape.INVISIBLE : RenderShape.MODEL; }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) {
        return properties.replaceable && (ctx.getItemInHand().isEmpty() || !ctx.getItemInHand().is(asItem()));
    }

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        SoundType soundType = SoundType.STONE;
        PushReaction pushReaction = PushReaction.NORMAL;
        float destroyTime, explosionResistance;
        boolean hasCollision = true, canOcclude = true, replaceable, isAir, liquid;

        public static Properties of() { return new Properties(); }

        public Properties mapColor(MapColor c) { mapColor = c; return this; }
        public Properties strength(float destroy, float resist) { destroyTime = destroy; explosionResistance = resist; return this; }
        public Properties strength(float both) { return strength(both, both); }
        public Properties sound(SoundType s) { soundType = s; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties pushReaction(PushReaction r) { pushReaction = r; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties air() { isAir = true; return this; }
        public Properties liquid() { liquid = true; return this; }
    }
}
