// Stand-in for Minecraft's ServerPlayer (not the real class): the server-side player: its server, level, advancements and command source.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final PlayerAdvancements advancements;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.server = server;
        this.advancements = new PlayerAdvancements(this);
    }

    @Override public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public PlayerAdvancements getAdvancements() { return advancements; }

    public void teleportTo(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = serverLevel();
        moveTo(x, y, z, yRot, xRot);
        if (to == from) return;
        from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
        setLevel(to);
        to.addFreshEntity(this);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), to.dimension()));
    }

    public CommandSourceStack createCommandSourceStack() {
        // The permission level is fixed at 4, whereas Minecraft uses the player's own operator
        // level.
        return new CommandSourceStack(this, position(), serverLevel(), 4);
    }

}
