// Stand-in for Minecraft's EntitySelector (not the real class): a parsed @p/@a/@r/@s/@e[...] selector or player name, resolved against a source.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import java.util.*;
import java.util.function.*;


public class EntitySelector {
    private static final DynamicCommandExceptionType UNKNOWN_SELECTOR = msg("Unknown selector type '%s'");
    private static final DynamicCommandExceptionType UNKNOWN_OPTION = msg("Unknown option '%s'");
    private static final DynamicCommandExceptionType UNKNOWN_ENTITY = msg("Unknown entity type '%s'");
    private static final DynamicCommandExceptionType UNKNOWN_SORT = msg("Invalid or unknown sort type '%s'");
    private static final SimpleCommandExceptionType EXPECTED_END = new SimpleCommandExceptionType(new LiteralMessage("Expected end of options"));
    private static final SimpleCommandExceptionType INVALID_NAME = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));

    private static DynamicCommandExceptionType msg(String f) {
        return new DynamicCommandExceptionType(a -> new LiteralMessage(String.format(f, a)));
    }

    private enum Sort { ARBITRARY, NEAREST, FURTHEST, RANDOM }

    private boolean self, playersOnly;
    private String playerName;
    private UUID uuid;
    private int limit = Integer.MAX_VALUE;
    private Sort sort = Sort.ARBITRARY;
    private final List<Predicate<Entity>> filters = new ArrayList<>();
    private double minDist = -1, maxDist = -1;

    public int getMaxResults() { return limit; }
    public boolean includesEntities() { return !playersOnly && !self; }

    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        EntitySelector s = new EntitySelector();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            int start = reader.getCursor();
            char c = reader.canRead() ? reader.read() : ' ';
            switch (c) {
                case 'p' -> { s.playersOnly = true; s.sort = Sort.NEAREST; s.limit = 1; }
                case 'a' -> s.playersOnly = true;
                case 'r' -> { s.playersOnly = true; s.sort = Sort.RANDOM; s.limit = 1; }
                case 's' -> { s.self = true; s.limit = 1; }
                case 'e' -> { }
                default -> {
                    reader.setCursor(start);
                    throw UNKNOWN_SELECTOR.createWithContext(reader, "@" + c);
                }
            }
            if (reader.canRead() && reader.peek() == '[') s.parseOptions(reader);
        } else {
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') reader.skip();
            String name = reader.getString().substring(start, reader.getCursor());
            // Names of up to 36 characters pass here and end at the next space, while Minecraft
            // caps a name that is not a UUID at 16 characters and reads it as a possibly quoted
            // string.
            if (name.isEmpty() || name.length() > 36) {
                reader.setCursor(start);
                throw INVALID_NAME.createWithContext(reader);
            }
            try {
                s.uuid = UUID.fromString(name);
            } catch (IllegalArgumentException e) {
                s.playerName = name;
                s.playersOnly = true;
            }
            s.limit = 1;
        }
        return s;
    }

    private void parseOptions(StringReader reader) throws CommandSyntaxException {
        reader.skip();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            int start = reader.getCursor();
            String key = reader.readUnquotedString();
            reader.skipWhitespace();
            reader.expect('=');
            reader.skipWhitespace();
            switch (key) {
                case "type" -> {
                    boolean not = reader.canRead() && reader.peek() == '!';
                    if (not) reader.skip();
                    int at = reader.getCursor();
                    // Entity type tags such as `#skeletons` fail here as an invalid ID, while
                    // Minecraft accepts them.
                    ResourceLocation id = ResourceLocationArgument.read(reader);
                    if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id)) {
                        reader.setCursor(at);
                        throw UNKNOWN_ENTITY.createWithContext(reader, id);
                    }
                    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
                    filters.add(e -> (e.getType() == type) != not);
                    if (!not && type != EntityType.PLAYER) playersOnly = false;
                }
                // No lower bound is checked, while Minecraft rejects a limit below 1 as a syntax
                // error.
                case "limit" -> limit = reader.readInt();
                case "sort" -> {
                    int at = reader.getCursor();
                    String v = reader.readUnquotedString();
                    try {
                        sort = Sort.valueOf(v.toUpperCase(java.util.Locale.ROOT));
                    } catch (IllegalArgumentException e) {
                        reader.setCursor(at);
                        throw UNKNOWN_SORT.createWithContext(reader, v);
                    }
                }
                case "distance" -> {
                    int at = reader.getCursor();
                    while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']') reader.skip();
                    String v = reader.getString().substring(at, reader.getCursor()).trim();
                    try {
                        int dots = v.indexOf("..");
                        // A negative bound is kept as given and then acts as no bound, because
                        // findEntities tests `>= 0`, while Minecraft rejects negative distances.
                        if (dots < 0) minDist = maxDist = Double.parseDouble(v);
                        else {
                            if (dots > 0) minDist = Double.parseDouble(v.substring(0, dots));
                            if (dots + 2 < v.length()) maxDist = Double.parseDouble(v.substring(dots + 2));
                        }
                    } catch (NumberFormatException e) {
                        reader.setCursor(at);
                        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidDouble().createWithContext(reader, v);
                    }
                }
                case "name" -> {
                    boolean not = reader.canRead() && reader.peek() == '!';
                    if (not) reader.skip();
                    String n = reader.readString();
                    filters.add(e -> e.getName().getString().equals(n) != not);
                }
                // Only type, limit, sort, distance and name are known. Minecraft options such as
                // `tag`, `team`, `x` or `scores` end up here as unknown.
                default -> {
                    reader.setCursor(start);
                    throw UNKNOWN_OPTION.createWithContext(reader, key);
                }
            }
            reader.skipWhitespace();
            if (reader.canRead() && reader.peek() == ',') {
                reader.skip();
                reader.skipWhitespace();
            } else if (!reader.canRead() || reader.peek() != ']') {
                throw EXPECTED_END.createWithContext(reader);
            }
        }
        reader.expect(']');
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) {
        List<Entity> found = new ArrayList<>();
        if (self) {
            if (source.getEntity() != null) found.add(source.getEntity());
        } else if (playersOnly) {
            found.addAll(source.getServer().getPlayerList().getPlayers());
        } else if (maxDist >= 0) {
            source.getLevel().getAllEntities().forEach(found::add);
        } else {
            for (ServerLevel level : source.getServer().getAllLevels()) level.getAllEntities().forEach(found::add);
        }
        Vec3 origin = source.getPosition();
        // A dead source entity is also dropped for `@s` here, while Minecraft's `@s` still returns
        // a dead executor.
        found.removeIf(e -> !playersOnly && !e.isAlive()
                || playerName != null && !e.getName().getString().equalsIgnoreCase(playerName)
                || uuid != null && !e.getUUID().equals(uuid)
                || minDist >= 0 && e.position().distanceTo(origin) < minDist
                || maxDist >= 0 && (e.level() != source.getLevel() || e.position().distanceTo(origin) > maxDist)
                || filters.stream().anyMatch(f -> !f.test(e)));
        switch (sort) {
            case NEAREST -> found.sort(Comparator.comparingDouble(e -> e.position().distanceToSqr(origin)));
            case FURTHEST -> found.sort(Comparator.comparingDouble(e -> -e.position().distanceToSqr(origin)));
            case RANDOM -> Collections.shuffle(found);
            default -> { }
        }
        return found.size() > limit ? found.subList(0, limit) : found;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : findEntities(source)) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }
}
