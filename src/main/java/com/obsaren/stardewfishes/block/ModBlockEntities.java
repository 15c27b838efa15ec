/*
 * Declares the block entity types for the five shellfish blocks in a single DeferredRegister. Each
 * type pairs a block entity constructor with the one block it may attach to. The block is read
 * through get() inside the supplier, so the lookup waits until the block entity registry event
 * runs. Each block entity constructor in turn reads its own holder here, so none can be created
 * before these types exist.
 */
package com.obsaren.stardewfishes.block;

import com.obsaren.stardewfishes.StardewFishes;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, StardewFishes.MODID);

    /**
     * build(null) passes no data-fixer type; each type is valid only on the single block named in
     * Builder.of.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OysterBlockEntity>> OYSTER_BE =
            BLOCK_ENTITY_TYPES.register("oyster_be", () ->
                    BlockEntityType.Builder.of(OysterBlockEntity::new, ModBlocks.OYSTER_BLOCK.get())
                            .build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CockleBlockEntity>> COCKLE_BE =
            BLOCK_ENTITY_TYPES.register("cockle_be", () ->
                    BlockEntityType.Builder.of(CockleBlockEntity::new, ModBlocks.COCKLE_BLOCK.get())
                            .build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ClamBlockEntity>> CLAM_BE =
            BLOCK_ENTITY_TYPES.register("clam_be", () ->
                    BlockEntityType.Builder.of(ClamBlockEntity::new, ModBlocks.CLAM_BLOCK.get())
                            .build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MusselBlockEntity>> MUSSEL_BE =
            BLOCK_ENTITY_TYPES.register("mussel_be", () ->
                    BlockEntityType.Builder.of(MusselBlockEntity::new, ModBlocks.MUSSEL_BLOCK.get())
                            .build(null));

    /**
     * Registry names end in _be, while the matching blocks in ModBlocks end in _block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PeriwinkleBlockEntity>> PERIWINKLE_BE =
            BLOCK_ENTITY_TYPES.register("periwinkle_be", () ->
                    BlockEntityType.Builder.of(PeriwinkleBlockEntity::new, ModBlocks.PERIWINKLE_BLOCK.get())
                            .build(null));

    public static void init() {
        // Touch to class-load. Actual registration runs via BLOCK_ENTITY_TYPES.register
        // when the mod bus processes the DeferredRegister.
    }
}
