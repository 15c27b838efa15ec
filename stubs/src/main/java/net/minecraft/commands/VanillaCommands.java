// Stand-in for Minecraft's vanilla commands (not the real classes): summon, give, setblock, fill, fillbiome, time, weather, tick, kill, tp, gamemode, damage, enchant, effect.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.commands.arguments.coordinates.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.core.component.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import sereneseasons.command.*;
import java.util.*;
import java.util.function.*;


public final class VanillaCommands {
    private static final DynamicCommandExceptionType UNKNOWN_ENTITY = unknown("Unknown entity type '%s'");
    private static final DynamicCommandExceptionType UNKNOWN_ITEM = unknown("Unknown item '%s'");
    private static final DynamicCommandExceptionType UNKNOWN_BLOCK = unknown("Unknown block type '%s'");
    private static final DynamicCommandExceptionType UNKNOWN_BIOME = unknown("Unknown biome '%s'");
    private static final DynamicCommandExceptionType TOO_BIG = unknown("Too many blocks in the specified area (maximum 32768, specified %s)");
    private static final SimpleCommandExceptionType SUMMON_FAILED = new SimpleCommandExceptionType(new LiteralMessage("Unable to summon entity"));
    private static final DynamicCommandExceptionType UNKNOWN_ENCHANTMENT = unknown("Unknown enchantment '%s'");
    private static final SimpleCommandExceptionType NO_ITEM = new SimpleCommandExceptionType(new LiteralMessage("No target holds an item"));
    private static final DynamicCommandExceptionType UNKNOWN_EFFECT = unknown("Unknown effect '%s'");
    private static final SimpleCommandExceptionType FILL_FAILED = new SimpleCommandExceptionType(new LiteralMessage("No blocks were filled"));

    /**
     * Public and replaceable; unlike Minecraft, which schedules steps through the server's tick
     * rate manager and only while the game is frozen, the default here runs the ticks at once.
     */
    public static ObjIntConsumer<MinecraftServer> tickStepper = (server, n) -> {
        for (int i = 0; i < n; i++) server.tickServer();
    };

    private VanillaCommands() {}

    private static DynamicCommandExceptionType unknown(String f) {
        return new DynamicCommandExceptionType(a -> new LiteralMessage(String.format(f, a)));
    }

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("summon").requires(VanillaCommands::op)
                .then(Commands.argument("entity", ResourceLocationArgument.id())
                        .executes(c -> summon(c, c.getSource().getPosition()))
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(c -> summon(c, Vec3Argument.getVec3(c, "pos"))))));
        d.register(Commands.literal("give").requires(VanillaCommands::op)
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.argument("item", ResourceLocationArgument.id())
                                .executes(c -> give(c, 1))
                                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
        d.register(Commands.literal("setblock").requires(VanillaCommands::op)
                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                        .then(Commands.argument("block", ResourceLocationArgument.id())
                                .executes(c -> {
                                    BlockPos p = BlockPosArgument.getBlockPos(c, "pos");
                                    // Unlike Minecraft, setblock has no mode argument and reports
                                    // success even when the block was already in place.
                                    c.getSource().getLevel().setBlock(p, block(c), 3);
                                    c.getSource().sendSuccess(() -> Component.literal(
                                            "Changed the block at " + p.getX() + ", " + p.getY() + ", " + p.getZ()), true);
                                    return 1;
                                }))));
        d.register(Commands.literal("fill").requires(VanillaCommands::op)
                .then(Commands.argument("from", BlockPosArgument.blockPos())
                        .then(Commands.argument("to", BlockPosArgument.blockPos())
                                .then(Commands.argument("block", ResourceLocationArgument.id())
                                        .executes(VanillaCommands::fill)))));
        d.register(Commands.literal("fillbiome").requires(VanillaCommands::op)
                .then(Commands.argument("from", BlockPosArgument.blockPos())
                        .then(Commands.argument("to", BlockPosArgument.blockPos())
                                .then(Commands.argument("biome", ResourceLocationArgument.id())
                                        .executes(VanillaCommands::fillBiome)))));
        d.register(Commands.literal("time").requires(VanillaCommands::op)
                .then(Commands.literal("set")
                        .then(Commands.literal("day").executes(c -> setTime(c.getSource(), 1000)))
                        .then(Commands.literal("noon").executes(c -> setTime(c.getSource(), 6000)))
                        .then(Commands.literal("night").executes(c -> setTime(c.getSource(), 13000)))
                        .then(Commands.literal("midnight").executes(c -> setTime(c.getSource(), 18000)))
                        .then(Commands.argument("time", IntegerArgumentType.integer(0))
                                .executes(c -> setTime(c.getSource(), IntegerArgumentType.getInteger(c, "time"))))));
        d.register(Commands.literal("weather").requires(VanillaCommands::op)
                .then(Commands.literal("clear").executes(c -> weather(c.getSource(), false, false)))
                .then(Commands.literal("rain").executes(c -> weather(c.getSource(), true, false)))
                .then(Commands.literal("thunder").executes(c -> weather(c.getSource(), true, true))));
        d.register(Commands.literal("tick").requires(VanillaCommands::op)
                .then(Commands.literal("step").executes(c -> step(c.getSource(), 1))
                        .then(Commands.argument("time", IntegerArgumentType.integer(1))
                                .executes(c -> step(c.getSource(), IntegerArgumentType.getInteger(c, "time"))))));
        d.register(Commands.literal("kill").requires(VanillaCommands::op)
                .executes(c -> kill(c.getSource(), java.util.List.of(c.getSource().getEntityOrException())))
                .then(Commands.argument("targets", EntityArgument.entities())
                        .executes(c -> kill(c.getSource(), EntityArgument.getEntities(c, "targets")))));
        d.register(Commands.literal("tp").requires(VanillaCommands::op)
                .then(Commands.argument("pos", Vec3Argument.vec3()).executes(c -> {
                    Entity e = c.getSource().getEntityOrException();
                    Vec3 p = Vec3Argument.getVec3(c, "pos");
                    e.moveTo(p.x, p.y, p.z);
                    e.fallDistance = 0;
                    c.getSource().sendSuccess(() -> Component.literal("Teleported " + e.getDisplayName().getString() + " to " + p.x + ", " + p.y + ", " + p.z), true);
                    return 1;
                })));
        d.register(Commands.literal("gamemode").requires(VanillaCommands::op)
                .then(Commands.literal("survival").executes(c -> gameMode(c.getSource(), "Survival")))
                .then(Commands.literal("creative").executes(c -> gameMode(c.getSource(), "Creative")))
                .then(Commands.literal("adventure").executes(c -> gameMode(c.getSource(), "Adventure"))));
        d.register(Commands.literal("damage").requires(VanillaCommands::op)
                .then(Commands.argument("target", EntityArgument.entity()).then(Commands.argument("amount", IntegerArgumentType.integer(0)).executes(c -> {
                    Entity e = EntityArgument.getEntity(c, "target");
                    // Unlike Minecraft, whose damage amount is a decimal with an optional damage
                    // type and which fails when the target takes no damage, this returns 0
                    // quietly.
                    if (!e.hurt(e.damageSources().generic(), IntegerArgumentType.getInteger(c, "amount"))) return 0;
                    c.getSource().sendSuccess(() -> Component.literal("Applied damage to " + e.getDisplayName().getString()), true);
                    return 1;
                }))));
        d.register(Commands.literal("enchant").requires(VanillaCommands::op)
                .then(Commands.argument("targets", EntityArgument.entities())
                        .then(Commands.argument("enchantment", ResourceLocationArgument.id()).executes(c -> enchant(c, 1))
                                .then(Commands.argument("level", IntegerArgumentType.integer(0))
                                        .executes(c -> enchant(c, IntegerArgumentType.getInteger(c, "level")))))));
        d.register(Commands.literal("effect").requires(VanillaCommands::op)
                .then(Commands.literal("clear").then(Commands.argument("targets", EntityArgument.entities()).executes(c -> effect(c, 0, -1))))
                .then(Commands.literal("give").then(Commands.argument("targets", EntityArgument.entities())
                        .then(Commands.argument("effect", ResourceLocationArgument.id()).executes(c -> effect(c, 30, 0))
                                .then(Commands.argument("seconds", IntegerArgumentType.integer(1)).executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                                        .then(Commands.argument("amplifier", IntegerArgumentType.integer(0, 255))
                                                .executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier")))))))));
        SeasonCommands.register(d);
    }

    private static int effect(CommandContext<CommandSourceStack> c, int seconds, int amp) throws CommandSyntaxException {
        ResourceLocation id = amp < 0 ? null : ResourceLocationArgument.getId(c, "effect");
        var effect = amp < 0 ? null : BuiltInRegistries.MOB_EFFECT.get(id);
        if (amp >= 0 && effect == null) throw UNKNOWN_EFFECT.create(id);
        int n = 0;
        for (Entity e : EntityArgument.getEntities(c, "targets"))
            if (e instanceof LivingEntity l && (amp < 0 ? l.removeAllEffects() : l.addEffect(new net.minecraft.world.effect.MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect), seconds * 20, amp)))) n++;
        int count = n;
        // Unlike Minecraft, which fails when no target was affected, this sends a success message
        // even for a count of 0.
        c.getSource().sendSuccess(() -> Component.literal((amp < 0 ? "Removed effects from " : "Applied effect " + id + " to ") + count + " target(s)"), true);
        return n;
    }

    private static int enchant(CommandContext<CommandSourceStack> c, int level) throws CommandSyntaxException {
        var key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocationArgument.getId(c, "enchantment"));
        // Unlike Minecraft, only these three enchantments are known here, and neither maximum
        // level, item suitability nor compatibility with existing enchantments is checked.
        if (!List.of(Enchantments.LUCK_OF_THE_SEA, Enchantments.LURE, Enchantments.UNBREAKING).contains(key)) throw UNKNOWN_ENCHANTMENT.create(key.location());
        int n = 0;
        for (Entity e : EntityArgument.getEntities(c, "targets"))
            if (e instanceof LivingEntity l && !l.getMainHandItem().isEmpty()) {
                ItemStack s = l.getMainHandItem();
                s.set(DataComponents.ENCHANTMENTS, s.getEnchantments().with(key, level));
                n++;
            }
        if (n == 0) throw NO_ITEM.create();
        int count = n;
        c.getSource().sendSuccess(() -> Component.literal("Applied enchantment " + key.location() + " " + level + " to " + count + " item(s)"), true);
        return n;
    }

    private static int gameMode(CommandSourceStack s, String mode) throws CommandSyntaxException {
        // Unlike Minecraft, no game type is set, there is no spectator mode or target argument,
        // and a non-player source gets 0 instead of an error.
        if (!(s.getEntityOrException() instanceof net.minecraft.world.entity.player.Player p)) return 0;
        var a = p.getAbilities();
        boolean creative = mode.equals("Creative");
        a.instabuild = a.mayfly = a.invulnerable = creative;
        a.flying &= creative;
        a.mayBuild = !mode.equals("Adventure");
        s.sendSuccess(() -> Component.literal("Set own game mode to " + mode + " Mode"), true);
        return 1;
    }

    private static boolean op(CommandSourceStack s) { return s.hasPermission(Commands.LEVEL_GAMEMASTERS); }

    private static int summon(CommandContext<CommandSourceStack> c, Vec3 pos) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.getId(c, "entity");
        // Unlike Minecraft, there is no NBT argument and no check of spawnable bounds or duplicate
        // UUIDs.
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id)) throw UNKNOWN_ENTITY.create(id);
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
        ServerLevel level = c.getSource().getLevel();
        Entity e = type.create(level);
        if (e == null) throw SUMMON_FAILED.create();
        e.moveTo(pos.x, pos.y, pos.z, e.getYRot(), e.getXRot());
        if (e instanceof Mob mob) {
            BlockPos bp = BlockPos.containing(pos);
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(bp), MobSpawnType.COMMAND, null);
        }
        level.addFreshEntity(e);
        c.getSource().sendSuccess(() -> Component.literal("Summoned new " + e.getDisplayName().getString()), true);
        return 1;
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        // Unlike Minecraft, which refuses more than 100 full stacks, the count is uncapped, and
        // dropped leftovers keep their normal pickup delay with no owner set.
        Collection<ServerPlayer> players = EntityArgument.getPlayers(c, "targets");
        ResourceLocation id = ResourceLocationArgument.getId(c, "item");
        if (!BuiltInRegistries.ITEM.containsKey(id)) throw UNKNOWN_ITEM.create(id);
        Item item = BuiltInRegistries.ITEM.get(id);
        for (ServerPlayer p : players) {
            int left = count;
            while (left > 0) {
                int n = Math.min(left, item.getDefaultMaxStackSize());
                left -= n;
                ItemStack stack = new ItemStack(item, n);
                if (!p.getInventory().add(stack) || !stack.isEmpty()) p.drop(stack, false);
            }
        }
        String name = new ItemStack(item).getHoverName().getString();
        String who = players.size() == 1 ? players.iterator().next().getName().getString() : players.size() + " players";
        c.getSource().sendSuccess(() -> Component.literal("Gave " + count + " [" + name + "] to " + who), true);
        return players.size();
    }

    private static BlockState block(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.getId(c, "block");
        if (!BuiltInRegistries.BLOCK.containsKey(id)) throw UNKNOWN_BLOCK.create(id);
        return BuiltInRegistries.BLOCK.get(id).defaultBlockState();
    }

    private static int fill(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        BlockPos a = BlockPosArgument.getBlockPos(c, "from"), b = BlockPosArgument.getBlockPos(c, "to");
        BlockState state = block(c);
        long volume = (long) (Math.abs(a.getX() - b.getX()) + 1) * (Math.abs(a.getY() - b.getY()) + 1) * (Math.abs(a.getZ() - b.getZ()) + 1);
        // The limit is fixed here, while Minecraft reads it from a game rule whose default is
        // 32768.
        if (volume > 32768) throw TOO_BIG.create(volume);
        ServerLevel level = c.getSource().getLevel();
        int changed = 0;
        for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++)
            for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++)
                for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    if (level.getBlockState(p) != state) {
                        level.setBlock(p, state, 3);
                        changed++;
                    }
                }
        if (changed == 0) throw FILL_FAILED.create();
        int n = changed;
        c.getSource().sendSuccess(() -> Component.literal("Successfully filled " + n + " block(s)"), true);
        return n;
    }

    private static int fillBiome(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        BlockPos a = BlockPosArgument.getBlockPos(c, "from"), b = BlockPosArgument.getBlockPos(c, "to");
        ResourceLocation id = ResourceLocationArgument.getId(c, "biome");
        if (!Registry.byKey(Registries.BIOME).containsKey(id)) throw UNKNOWN_BIOME.create(id);
        ResourceKey<Biome> biome = ResourceKey.create(Registries.BIOME, id);
        ServerLevel level = c.getSource().getLevel();
        int n = 0;
        // Unlike Minecraft, which works on 4-block biome cells through the whole 3D box and counts
        // only changed cells, this ignores Y and counts each x,z column.
        for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++)
            for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++) {
                level.setBiome(new BlockPos(x, 0, z), biome);
                n++;
            }
        int count = n;
        c.getSource().sendSuccess(() -> Component.literal(count + " biome entries set between " + a.getX() + ", " + a.getY()
                + ", " + a.getZ() + " and " + b.getX() + ", " + b.getY() + ", " + b.getZ()), true);
        return n;
    }

    private static int setTime(CommandSourceStack source, long time) {
        for (ServerLevel level : source.getServer().getAllLevels()) level.setDayTime(time);
        source.sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return (int) (time % 24000);
    }

    private static int weather(CommandSourceStack source, boolean rain, boolean thunder) {
        // Unlike Minecraft, which takes an optional duration and otherwise picks a random one,
        // this always uses 6000 ticks.
        int duration = 6000;
        for (ServerLevel level : source.getServer().getAllLevels())
            level.setWeatherParameters(rain ? 0 : duration, rain ? duration : 0, rain, thunder);
        String name = thunder ? "rain & thunder" : rain ? "rain" : "clear";
        source.sendSuccess(() -> Component.literal("Set the weather to " + name), true);
        return duration;
    }

    private static int step(CommandSourceStack source, int ticks) {
        source.sendSuccess(() -> Component.literal("Stepping " + ticks + " tick(s)"), true);
        tickStepper.accept(source.getServer(), ticks);
        return 1;
    }

    private static int kill(CommandSourceStack source, Collection<? extends Entity> targets) {
        for (Entity e : targets) e.kill();
        String msg = targets.size() == 1 ? "Killed " + targets.iterator().next().getDisplayName().getString()
                : "Killed " + targets.size() + " entities";
        source.sendSuccess(() -> Component.literal(msg), true);
        return targets.size();
    }
}
