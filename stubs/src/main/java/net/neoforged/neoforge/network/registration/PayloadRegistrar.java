// Stand-in for NeoForge's PayloadRegistrar (not the real class): records each payload type's codec, direction and handler.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler, boolean toClient, String version) {}

    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new Registration<>(codec, handler, true, version));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new Registration<>(codec, handler, false, version));
    }

    private PayloadRegistrar add(CustomPacketPayload.Type<?> type, Registration<?> reg) {
        if (PAYLOADS.put(type.id(), reg) != null) throw new IllegalStateException("Duplicate payload " + type.id());
        return this;
    }

    public static Registration<?> get(ResourceLocation id) { return PAYLOADS.get(id); }
}
