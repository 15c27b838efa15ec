// Stand-in for Minecraft's CommandSourceStack (not the real class): who runs a command, where, with what permission; prints replies to the console.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import java.util.function.*;


public class CommandSourceStack {
    private static final SimpleCommandExceptionType NOT_ENTITY =
            new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));

    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permissionLevel) {
        this.entity = entity;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public Entity getEntity() { return entity; }
    public Vec3 getPosition() { return position; }
    public ServerLevel getLevel() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw NOT_ENTITY.create();
        return entity;
    }

    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

    public CommandSourceStack withPermission(int p) { return new CommandSourceStack(entity, position, level, p); }

    /**
     * Unlike Minecraft, which messages the source and, when broadcastToOps is set, other
     * operators, this stub ignores that flag and only prints the text to standard output.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println(message.getString());
    }

}
