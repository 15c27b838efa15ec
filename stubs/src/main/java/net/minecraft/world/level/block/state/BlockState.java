// Stand-in for Minecraft's BlockState (not the real class): a block plus its property values; states are interned per block.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    public Block getBlock() { return owner; }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    public <T extends Comparable<T>> T getValue(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + this);
        return p.getValueClass().cast(v);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + this);
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(p, value);
        return owner.getStateDefinition().state(next);
    }

    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.isInTag(tag, owner); }

    public boolean isAir() { return owner.properties.isAir; }
    public boolean isSolid() { return owner.properties.hasCollision && !owner.properties.isAir && !owner.properties.liquid; }
    public boolean blocksMotion() { return isSolid(); }
    public boolean canBeReplaced() { return owner.properties.replaceable; }
    public boolean canBeReplaced(BlockPlaceContext ctx) { return owner.canBeReplaced(this, ctx); }
    public boolean canOcclude() { return owner.properties.canOcclude; }
    /**
     * Reads the properties directly, so an override of Block.getSoundType is not seen here, unlike
     * Minecraft, where the state asks its block.
     */
    public SoundType getSoundType() { return owner.properties.soundType; }
    public FluidState getFluidState() { return owner.getFluidState(this); }
    public RenderShape getRenderShape() { return owner.getRenderShape(this); }
    public boolean hasBlockEntity() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }
    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getShape(this, level, pos, ctx); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return owner.getCollisionShape(this, level, pos, ctx);
    }

    @Override public String toString() {
        if (values.isEmpty()) return owner.toString();
        return owner + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
