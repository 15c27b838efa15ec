// Stand-in for NeoForge's PacketDistributor (not the real class): encodes each payload with its stream codec, decodes it and runs the other side's handler.
package net.neoforged.neoforge.network;

import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        MinecraftServer server = MinecraftServer.getCurrent();
        // NeoForge sends this over the client's connection; here it runs in-process with the
        // server's first player as sender, and is dropped when no server or player exists.
        if (server == null || server.getPlayerList().getPlayers().isEmpty()) return;
        ServerPlayer receiver = server.getPlayerList().getPlayers().get(0);
        deliver(payload, false, receiver);
        for (CustomPacketPayload p : more) deliver(p, false, receiver);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        Player local = localPlayer();
        if (local == null || !local.getUUID().equals(player.getUUID())) return;
        deliver(payload, true, local);
        for (CustomPacketPayload p : more) deliver(p, true, local);
    }

    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... more) {
        Player local = localPlayer();
        // The entity is ignored: only the local client player receives it, whereas NeoForge sends
        // to every player tracking the entity.
        if (local == null) return;
        deliver(payload, true, local);
        for (CustomPacketPayload p : more) deliver(p, true, local);
    }


    private static Player localPlayer() {
        Minecraft mc = Minecraft.getInstance();
        return mc == null ? null : mc.player;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        PayloadRegistrar.Registration reg = PayloadRegistrar.get(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (reg.toClient() != toClient)
            throw new IllegalStateException("Payload " + payload.type().id() + " sent the wrong way");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        StreamCodec codec = reg.codec();
        codec.encode(buf, payload);
        Object decoded = codec.decode(buf);
        ((IPayloadHandler) reg.handler()).handle(decoded, () -> receiver);
    }
}
