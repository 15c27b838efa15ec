/*
 * Stores one perched flag on entities through NeoForge data attachments. CODEC turns the flag into
 * a plain boolean, so it is saved with its holder. PERCHED_OCTOPUS becomes usable only after
 * ATTACHMENTS has been registered.
 */
package com.obsaren.stardewfishes.entity.crawler;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class PerchedOctopusData {

    private boolean perched = false;

    public boolean isPerched() {
        return perched;
    }

    public void setPerched(boolean perched) {
        this.perched = perched;
    }

    /**
     * The decoder builds a fresh instance and sets the field directly; the encoder reads
     * isPerched.
     */
    public static final Codec<PerchedOctopusData> CODEC = Codec.BOOL.xmap(
            b -> {
                PerchedOctopusData d = new PerchedOctopusData();
                d.perched = b;
                return d;
            },
            PerchedOctopusData::isPerched
    );

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "stardew_fishes");

    public static final Supplier<AttachmentType<PerchedOctopusData>> PERCHED_OCTOPUS = ATTACHMENTS.register(
            "perched_octopus",
            () -> AttachmentType.builder(PerchedOctopusData::new)
                    .serialize(CODEC)
                    .build()
    );
}
