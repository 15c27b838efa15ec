/*
 * Registers the five shellfish blocks under the mod namespace, all built from the same set of
 * properties. Each block's supplier runs only when the block registry event fires.
 * ModBlockEntities reads these fields to bind each block entity type to its block.
 */
package com.obsaren.stardewfishes.block;

import com.obsaren.stardewfishes.StardewFishes;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(StardewFishes.MODID);

    /**
     * A new Properties object is built on each call, so the blocks never share one mutable
     * instance. noOcclusion stops these small models from hiding the faces of neighbouring blocks.
     */
    private static BlockBehaviour.Properties shellfishProps() {
        // Shellfish are tiny, easily broken, have no collision, and pop when
        // pushed by pistons (DESTROY push reaction).
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_LIGHT_GRAY)
                .strength(0.2f)
                .sound(SoundType.CORAL_BLOCK)
                .noOcclusion()
                .noCollission()
                .pushReaction(PushReaction.DESTROY);
    }

    /**
     * Fields are typed DeferredBlock<Block>, so code that needs the concrete class must cast what
     * get() returns.
     */
    public static final DeferredBlock<Block> OYSTER_BLOCK =
            BLOCKS.register("oyster_block", () -> new OysterBlock(shellfishProps()));

    public static final DeferredBlock<Block> COCKLE_BLOCK =
            BLOCKS.register("cockle_block", () -> new CockleBlock(shellfishProps()));

    public static final DeferredBlock<Block> CLAM_BLOCK =
            BLOCKS.register("clam_block", () -> new ClamBlock(shellfishProps()));

    public static final DeferredBlock<Block> MUSSEL_BLOCK =
            BLOCKS.register("mussel_block", () -> new MusselBlock(shellfishProps()));

    public static final DeferredBlock<Block> PERIWINKLE_BLOCK =
            BLOCKS.register("periwinkle_block", () -> new PeriwinkleBlock(shellfishProps()));

    public static void init() {
        // Class init triggers the DeferredRegister.register() calls; no body needed.
    }
}
