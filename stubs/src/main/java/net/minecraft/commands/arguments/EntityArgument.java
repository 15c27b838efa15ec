// Stand-in for Minecraft's EntityArgument (not the real class): an entity selector argument (one/many entities or players).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.selector.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import java.util.*;


/**
 * Unlike Minecraft's, this argument offers no suggestions or examples, so Brigadier's empty
 * defaults apply.
 */
public class EntityArgument implements ArgumentType<EntitySelector> {
    public static final SimpleCommandExceptionType NO_ENTITIES_FOUND = simple("No entity was found");
    public static final SimpleCommandExceptionType NO_PLAYERS_FOUND = simple("No player was found");
    public static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = simple("Only one entity is allowed, but the provided selector allows more than one");
    public static final SimpleCommandExceptionType ERROR_NOT_SINGLE_PLAYER = simple("Only one player is allowed, but the provided selector allows more than one");
    public static final SimpleCommandExceptionType ERROR_ONLY_PLAYERS_ALLOWED = simple("Only players may be affected by this command, but the provided selector includes entities");

    private static SimpleCommandExceptionType simple(String m) { return new SimpleCommandExceptionType(new LiteralMessage(m)); }

    private final boolean single, playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument entity() { return new EntityArgument(true, false); }
    public static EntityArgument entities() { return new EntityArgument(false, false); }
    public static EntityArgument player() { return new EntityArgument(true, true); }
    public static EntityArgument players() { return new EntityArgument(false, true); }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector s = EntitySelector.parse(reader);
        if (single && s.getMaxResults() > 1) {
            reader.setCursor(start);
            throw (playersOnly ? ERROR_NOT_SINGLE_PLAYER : ERROR_NOT_SINGLE_ENTITY).createWithContext(reader);
        }
        // Unlike Minecraft, which lets a self selector through for player arguments, any selector
        // that includes entities is refused here.
        if (playersOnly && s.includesEntities()) {
            reader.setCursor(start);
            throw ERROR_ONLY_PLAYERS_ALLOWED.createWithContext(reader);
        }
        return s;
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        Collection<? extends Entity> found = getOptionalEntities(ctx, name);
        if (found.isEmpty()) throw NO_ENTITIES_FOUND.create();
        return found;
    }

    public static Collection<? extends Entity> getOptionalEntities(CommandContext<CommandSourceStack> ctx, String name) {
        return ctx.getArgument(name, EntitySelector.class).findEntities(ctx.getSource());
    }

    public static Entity getEntity(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return getEntities(ctx, name).iterator().next();
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<ServerPlayer> found = ctx.getArgument(name, EntitySelector.class).findPlayers(ctx.getSource());
        if (found.isEmpty()) throw NO_PLAYERS_FOUND.create();
        return found;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return getPlayers(ctx, name).iterator().next();
    }
}
