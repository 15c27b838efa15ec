/*
 * An empty request asking the receiving side to take the sending player off an octopus; the
 * handler passes that player to OctopusEntity.dismount on the main thread.
 */
package com.obsaren.stardewfishes.network;

import com.obsaren.stardewfishes.entity.crawler.OctopusEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestOctopusDismountPayload() implements CustomPacketPayload {

    public static final Type<RequestOctopusDismountPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("stardew_fishes", "request_octopus_dismount"));

    /**
     * A unit codec writes no bytes, and decoding always yields this one instance, which works
     * because the record has no fields.
     */
    public static final StreamCodec<FriendlyByteBuf, RequestOctopusDismountPayload> STREAM_CODEC =
            StreamCodec.unit(new RequestOctopusDismountPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestOctopusDismountPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a ServerPlayer is acted on, so the request does nothing when the context's
            // player is not a server-side player.
            if (context.player() instanceof ServerPlayer sp) {
                OctopusEntity.dismount(sp);
            }
        });
    }
}
