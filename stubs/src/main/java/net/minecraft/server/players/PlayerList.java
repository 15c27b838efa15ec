// Stand-in for Minecraft's PlayerList (not the real class): the players on the server; login posts PlayerLoggedInEvent.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players) if (p.getUUID().equals(id)) return p;
        return null;
    }


    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.serverLevel().removePlayerImmediately(player, net.minecraft.world.entity.Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }

    public ServerPlayer respawn(ServerPlayer old, boolean keepAll) {
        ServerPlayer now = new ServerPlayer(server, server.overworld(), old.getGameProfile());
        now.copyAttachmentsFrom(old, !keepAll);
        // The new player always lands at 0.5, 64, 0.5 in the overworld here, whereas Minecraft
        // uses the player's respawn point or else the world spawn.
        now.moveTo(0.5, 64, 0.5, 0, 0);
        old.serverLevel().removePlayerImmediately(old, net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        replace(old, now);
        now.serverLevel().addFreshEntity(now);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(now, keepAll));
        return now;
    }

    public void replace(ServerPlayer old, ServerPlayer now) {
        int i = players.indexOf(old);
        if (i >= 0) players.set(i, now);
    }
}
