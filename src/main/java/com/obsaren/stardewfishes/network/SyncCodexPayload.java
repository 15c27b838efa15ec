/*
 * Sends a full set of discovered fish ids to the client, where the handler passes the decoded set
 * to ClientCodexCache.set on the main thread.
 */
package com.obsaren.stardewfishes.network;

import com.obsaren.stardewfishes.client.ClientCodexCache;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncCodexPayload(
        Set<ResourceLocation> discovered
) implements CustomPacketPayload {

    public static final Type<SyncCodexPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("stardew_fishes", "sync_codex"));

    /**
     * The set is written as a count followed by each id. Decoding builds a fresh HashSet, so an
     * empty set round-trips as zero entries, and the order the ids were written in is not kept.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncCodexPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.collection(HashSet::new, ResourceLocation.STREAM_CODEC),
                    SyncCodexPayload::discovered,
                    SyncCodexPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncCodexPayload payload, IPayloadContext context) {
        // The whole decoded set is handed over in a single call on the game thread rather than
        // being merged entry by entry.
        context.enqueueWork(() -> ClientCodexCache.set(payload.discovered()));
    }
}
