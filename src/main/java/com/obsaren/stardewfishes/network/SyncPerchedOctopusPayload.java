/*
 * Tells the client whether a given player is perched on an octopus and records the answer in a
 * static map keyed by player UUID. Each packet carries one UUID and one flag. The handler stores
 * true or deletes the entry, so presence in CLIENT_CACHE means perched and absence means not.
 */
package com.obsaren.stardewfishes.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncPerchedOctopusPayload(UUID playerUUID, boolean perched) implements CustomPacketPayload {

    // 클라이언트에서만 사용
    public static final Map<UUID, Boolean> CLIENT_CACHE = new HashMap<>();

    public static final Type<SyncPerchedOctopusPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("stardew_fishes", "sync_perched_octopus"));

    /**
     * The UUID is encoded first and the boolean second; decoding reads them in the same order into
     * the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPerchedOctopusPayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, SyncPerchedOctopusPayload::playerUUID,
                    ByteBufCodecs.BOOL,    SyncPerchedOctopusPayload::perched,
                    SyncPerchedOctopusPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncPerchedOctopusPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // A false flag removes the entry instead of storing false, so this handler never
            // writes false and the map does not keep players who have stopped perching.
            if (payload.perched()) {
                CLIENT_CACHE.put(payload.playerUUID(), true);
            } else {
                CLIENT_CACHE.remove(payload.playerUUID());
            }
        });
    }
}
