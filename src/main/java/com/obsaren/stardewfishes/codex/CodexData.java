package com.obsaren.stardewfishes.codex;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Per-player set of discovered codex items, stored as an attachment that is kept on death (copyOnDeath).
 */
public final class CodexData {

    /**
     * A hash set, so duplicate ids collapse and discovery order is not kept.
     */
    private final Set<ResourceLocation> discovered = new HashSet<>();

    /** Returns true if the id was not discovered before. */
    public boolean discover(ResourceLocation id) {
        return discovered.add(id);
    }

    /**
     * Returns the stored set itself, not a copy. Changes made through it change the player's data.
     */
    public Set<ResourceLocation> all() {
        return discovered;
    }

    /** Persisted as a list of item ids. */
    public static final Codec<CodexData> CODEC = ResourceLocation.CODEC.listOf()
            .xmap(list -> {
                CodexData d = new CodexData();
                // Duplicate ids in a saved list collapse into one entry on load.
                d.discovered.addAll(list);
                return d;
            }, d -> List.copyOf(d.discovered));

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "stardew_fishes");

    public static final Supplier<AttachmentType<CodexData>> CODEX = ATTACHMENTS.register(
            "codex", () -> AttachmentType.builder(CodexData::new)
                    .serialize(CODEC)
                    .copyOnDeath()
                    .build());
}
