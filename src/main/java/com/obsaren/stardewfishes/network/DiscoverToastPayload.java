/*
 * Carries one fish item id to the client and turns it into a discovery toast there. The id is
 * looked up in the item registry, the item's translation key becomes the display name, and a
 * single-item stack plus that name are passed to FishDiscoveryToast.show.
 */
package com.obsaren.stardewfishes.network;

import com.obsaren.stardewfishes.client.FishDiscoveryToast;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record DiscoverToastPayload(
        ResourceLocation fishId
) implements CustomPacketPayload {

    public static final Type<DiscoverToastPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("stardew_fishes", "discover_toast"));

    /**
     * The wire format is only the id, written with the resource location codec; decoding passes it
     * straight to the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DiscoverToastPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ResourceLocation.STREAM_CODEC, DiscoverToastPayload::fishId,
                    DiscoverToastPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(DiscoverToastPayload payload, IPayloadContext context) {
        // The lookup and toast are deferred with enqueueWork so they run on the game thread
        // instead of the network thread that decoded the packet.
        context.enqueueWork(() -> {
            Item fishItem = BuiltInRegistries.ITEM.get(payload.fishId());
            Component fishName = Component.translatable(fishItem.getDescriptionId());
            FishDiscoveryToast.show(new ItemStack(fishItem), fishName);
        });
    }
}
