// Stand-in for Minecraft's BlockEntityType (not the real class): a factory for one kind of block entity and its valid blocks.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import org.jetbrains.annotations.*;

public class BlockEntityType<T extends BlockEntity> {
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, @Nullable Type<?> dataType) {
        // dataType is dropped here, whereas Minecraft's type keeps it.
        this.factory = factory; this.validBlocks = Set.copyOf(validBlocks);
    }

    @Nullable public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @SuppressWarnings("unchecked")
    @Nullable public T getBlockEntity(BlockGetter level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        return be != null && be.getType() == this ? (T) be : null;
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory; this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            // Set.of throws IllegalArgumentException on a repeated block, whereas Minecraft's
            // builder just collapses duplicates.
            return new Builder<>(factory, Set.of(blocks));
        }

        public BlockEntityType<T> build(@Nullable Type<?> dataType) { return new BlockEntityType<>(factory, validBlocks, dataType); }
    }
}
