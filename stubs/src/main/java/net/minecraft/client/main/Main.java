// Stand-in for Minecraft's client Main (not the real class): boots singleplayer with the mod and reads commands and input words from stdin.
package net.minecraft.client.main;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.function.*;
import com.mojang.authlib.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class Main {
    public static final Map<String, Consumer<String[]>> WORDS = new LinkedHashMap<>();
    public static final UUID PLAYER_UUID = UUID.fromString("00000000-0000-0000-0000-00000000abcd");

    private static boolean modsLoaded;
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static int seen;
    private static int permission = 4;
    private static float forward;

    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        WORDS.put("tick", a -> tick(Integer.parseInt(a[a.length - 1].equals("tick") || a[a.length - 1].equals("step") ? "1" : a[a.length - 1])));
        WORDS.put("entities", a -> {
            for (ServerLevel level : server.getAllLevels())
                for (Entity e : level.getAllEntities())
                    if (!e.isRemoved()) System.out.printf("%s %s at %.2f %.2f %.2f%s%n", level.dimension().location(),
                            BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()), e.getX(), e.getY(), e.getZ(),
                            e instanceof net.minecraft.world.entity.item.ItemEntity i ? " (" + i.getItem() + ")" : e instanceof ExperienceOrb o ? " (" + o.getValue() + " xp)" : "");
        });
        WORDS.put("look", a -> {
            player.setYRot(Float.parseFloat(a[1]));
            player.setXRot(Float.parseFloat(a[2]));
        });
        WORDS.put("sneak", a -> Minecraft.getInstance().player.setShiftKeyDown(true));
        WORDS.put("unsneak", a -> Minecraft.getInstance().player.setShiftKeyDown(false));
        WORDS.put("slot", a -> player.getInventory().selected = Integer.parseInt(a[1]));
        WORDS.put("use", a -> use());
        WORDS.put("respawn", a -> setPlayer(server.getPlayerList().respawn(player, false)));
        WORDS.put("rejoin", a -> {
            var tag = player.saveWithoutId(new net.minecraft.nbt.CompoundTag());
            server.getPlayerList().remove(player);
            ServerPlayer p = new ServerPlayer(server, player.serverLevel(), player.getGameProfile());
            p.load(tag);
            setPlayer(p);
            server.getPlayerList().placeNewPlayer(p);
        });
        WORDS.put("portal", a -> {
            ServerLevel to = server.getLevel(player.level().dimension() == Level.NETHER ? Level.OVERWORLD : Level.NETHER);
            player.teleportTo(to, player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
            System.out.println("portal: now in " + to.dimension().location());
        });
        WORDS.put("click", a -> {
            var s = screen(a);
            System.out.println("click: " + s.mouseClicked(num(a, 1), num(a, 2), 0));
            s.mouseReleased(num(a, 1), num(a, 2), 0);
        });
        WORDS.put("drag", a -> {
            var s = screen(a);
            s.mouseClicked(num(a, 1), num(a, 2), 0);
            s.mouseDragged(num(a, 3), num(a, 4), 0, num(a, 3) - num(a, 1), num(a, 4) - num(a, 2));
            s.mouseReleased(num(a, 3), num(a, 4), 0);
        });
        WORDS.put("scroll", a -> screen(a).mouseScrolled(num(a, 1), num(a, 2), 0, num(a, 3)));
        WORDS.put("close", a -> Minecraft.getInstance().setScreen(null));
        WORDS.put("player", a -> System.out.printf("player: %s %s hp=%.1f speed=%.3f data=%s%n", player.level().dimension().location(),
                player.level().isRaining() ? "rain" : "clear", player.getHealth(), player.getAttributeValue(Attributes.MOVEMENT_SPEED), player.serializeAttachments()));
        WORDS.put("screenshot", a -> {
            var g = Minecraft.getInstance().renderGui(0);
            try { g.savePng(java.nio.file.Path.of(a[1])); } catch (IOException e) { throw new UncheckedIOException(e); }
            g.log().forEach(System.out::println);
            System.out.println("screenshot: saved " + a[1]);
        });
        WORDS.put("jei", a -> mezz.jei.library.runtime.JeiRuntime.getInstance().show(a.length > 1 ? a[1] : null));
        WORDS.put("draw", a -> Minecraft.getInstance().printDraws(a.length > 1 ? null : lookedAt(6), a.length > 1));
        WORDS.put("tooltip", a -> new ItemStack(BuiltInRegistries.ITEM.get(net.minecraft.resources.ResourceLocation.parse(a[1])))
                .getTooltipLines(Item.TooltipContext.of(Minecraft.getInstance().level), Minecraft.getInstance().player, TooltipFlag.NORMAL)
                .forEach(c -> System.out.println("  " + net.minecraft.client.gui.GuiGraphics.describe(c.getVisualOrderText()))));
        WORDS.put("status", a -> {
            for (Entity e : player.level().getAllEntities()) if (e instanceof LivingEntity l) System.out.printf("%s hp=%.1f%s%s%s%n",
                    BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).getPath(), l.getHealth(),
                    e instanceof Mob m ? String.format(" speed=%.2f target=%s", m.getAttributeValue(Attributes.MOVEMENT_SPEED),
                            m.getTarget() == null ? "-" : BuiltInRegistries.ENTITY_TYPE.getKey(m.getTarget().getType()).getPath()) : "",
                    l.isOnFire() ? " on_fire" : "", (l.getActiveEffects().isEmpty() ? "" : " " + l.getActiveEffects())
                    + (e instanceof ServerPlayer p ? String.format(" food=%d saturation=%.1f xp=%d", p.getFoodData().getFoodLevel(), p.getFoodData().getSaturationLevel(), p.totalExperience) : ""));
            var played = player.level().played();
            Map<String, Integer> n = new TreeMap<>();
            for (int i = Math.max(0, played.size() - (player.level().recorded() - seen)); i < played.size(); i++)
                n.merge(played.get(i).kind() + " " + played.get(i).name(), played.get(i).count(), Integer::sum);
            seen = player.level().recorded();
            n.forEach((k, v) -> System.out.println("  " + k + " x" + v));
        });
        WORDS.put("attack", a -> {
            Entity e = lookedAt(3.0);
            if (e == null) System.out.println("attack: nothing in reach");
            else { player.attack(e); System.out.println("attack: " + BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())); }
        });
        WORDS.put("op", a -> permission = Integer.parseInt(a[1]));
        WORDS.put("break", a -> {
            var hit = lookedAtBlock();
            var level = player.level();
            var state = level.getBlockState(hit.getBlockPos());
            if (hit.getType() != net.minecraft.world.phys.HitResult.Type.BLOCK) { System.out.println("break: nothing in reach"); return; }
            state.getBlock().playerWillDestroy(level, hit.getBlockPos(), state, player);
            level.setBlock(hit.getBlockPos(), state.getFluidState().createLegacyBlock(), 3);
            System.out.println("break: " + state + " at " + hit.getBlockPos());
        });
        WORDS.put("block", a -> {
            var pos = lookedAtBlock().getBlockPos();
            var state = player.level().getBlockState(pos);
            var be = player.level().getBlockEntity(pos);
            System.out.println("block " + pos + ": " + state + " shape " + state.getShape(player.level(), pos).bounds() + (be == null ? "" : " " + be.getUpdateTag(null)));
        });
        WORDS.put("forward", a -> player.zza = forward = a.length > 1 ? Float.parseFloat(a[1]) : 1F);
        WORDS.put("jump", a -> {
            int power = a.length > 1 ? Integer.parseInt(a[1]) : 100;
            boolean ok = player.getVehicle() instanceof PlayerRideableJumping m && m.canJump();
            if (ok && player.getVehicle() instanceof PlayerRideableJumping j) {
                j.onPlayerJump(power);
                if (power > 0) j.handleStartJump(power);
            }
            System.out.println("jump: " + (ok ? "dash " + power : "refused"));
        });
        WORDS.put("inventory", a -> {
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack st = player.getInventory().getItem(i);
                if (!st.isEmpty()) System.out.println("  " + i + ": " + st + " " + st.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                        .stream().map(c -> c.getString()).toList());
            }
        });
        WORDS.put("inspect", a -> {
            for (Entity e : player.serverLevel().getAllEntities()) {
                String id = String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()));
                if (a.length < 2 || id.equals(a[1])) System.out.printf("%s at %.2f %.2f %.2f motion %.3f %.3f %.3f pitch %.1f%n", id,
                        e.getX(), e.getY(), e.getZ(), e.getDeltaMovement().x, e.getDeltaMovement().y, e.getDeltaMovement().z, e.getXRot());
            }
        });
        WORDS.put("fish", a -> {
            Map<String, Integer> got = new TreeMap<>();
            for (int i = 0, n = a.length > 1 ? Integer.parseInt(a[1]) : 1; i < n; i++) {
                if (player.fishing == null) player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
                Entity hook = player.fishing;
                for (int t = 0; hook != null && t < 1200 && !hook.isRemoved() && !bite(hook); t++) { }
                if (hook == null || hook.isRemoved()) { System.out.println(hook == null ? "fish: no cast" : "fish: hook lost"); break; }
                Set<Entity> before = new HashSet<>();
                player.level().getAllEntities().forEach(before::add);
                player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
                for (Entity e : player.level().getAllEntities())
                    if (e instanceof net.minecraft.world.entity.item.ItemEntity it && !before.contains(it))
                        got.merge(BuiltInRegistries.ITEM.getKey(it.getItem().getItem()).toString(), 1, Integer::sum);
                tick(20);
            }
            ItemStack rod = player.getMainHandItem();
            System.out.println("caught: " + got + (rod.isDamageableItem() ? ", rod damage " + rod.getDamageValue() + "/" + rod.getMaxDamage() : ""));
        });
    }

    /** Ticks once; true if the hook splashed or sent particles (a bite) in that tick. */
    private static boolean bite(Entity hook) {
        var p = player.level().played();
        Object last = p.isEmpty() ? null : p.get(p.size() - 1);
        tick(1);
        p = player.level().played();
        for (int j = p.size() - 1; j >= 0 && p.get(j) != last; j--)
            if ((p.get(j).kind().equals("particles") || p.get(j).name().contains("splash"))
                    && hook.distanceToSqr(p.get(j).x(), p.get(j).y(), p.get(j).z()) < 1) return true;
        return false;
    }

    private static double num(String[] a, int i) { return Double.parseDouble(a[i]); }

    private static net.minecraft.client.gui.screens.Screen screen(String[] a) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) throw new IllegalStateException("no screen open");
        mc.mouseX = num(a, 1);
        mc.mouseY = num(a, 2);
        return mc.screen;
    }

    private static void setPlayer(ServerPlayer p) {
        player = p;
        Minecraft mc = Minecraft.getInstance();
        mc.player = new net.minecraft.client.player.LocalPlayer(mc.level, p);
    }

    private static void use() {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = player.getMainHandItem();
        var eye = player.getEyePosition();
        var block = lookedAtBlock();
        boolean onBlock = block.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK;
        Entity target = lookedAt(3.0);
        if (target != null && onBlock && target.getBoundingBox().clip(eye, block.getLocation()).isEmpty()) target = null;
        InteractionResult r = InteractionResult.PASS;
        if (target != null) r = player.interactOn(target, hand);
        else if (onBlock && !stack.isEmpty()) {
            int count = stack.getCount();
            r = stack.useOn(new net.minecraft.world.item.context.UseOnContext(player, hand, block));
            if (player.getAbilities().instabuild) stack.setCount(count);
        }
        String on = target != null ? " on " + BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()) : onBlock ? " on " + block.getBlockPos() : "";
        if (!r.consumesAction() && r != InteractionResult.FAIL) {
            if (stack.isEmpty()) {
                if (on.isEmpty()) NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(Minecraft.getInstance().player, hand));
            } else {
                stack.use(Minecraft.getInstance().level, Minecraft.getInstance().player, hand);
                InteractionResultHolder<ItemStack> result = stack.use(player.level(), player, hand);
                if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
                r = result.getResult();
            }
        }
        System.out.println("use: " + r + on);
    }

    private static net.minecraft.world.phys.BlockHitResult lookedAtBlock() {
        var eye = player.getEyePosition();
        return player.level().clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(4.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
    }

    /** The nearest entity whose box the player's look ray hits within reach, or null. */
    public static Entity lookedAt(double reach) {
        var eye = player.getEyePosition();
        var end = eye.add(player.getLookAngle().scale(reach));
        Entity best = null;
        double bestD = Double.MAX_VALUE;
        for (Entity e : player.level().getEntities(player, player.getBoundingBox().inflate(reach + 1))) {
            var hit = e.getBoundingBox().clip(eye, end);
            if (e.isPickable() && hit.isPresent() && hit.get().distanceToSqr(eye) < bestD) { best = e; bestD = hit.get().distanceToSqr(eye); }
        }
        return best;
    }

    private Main() {}

    /**
     * Ignores its arguments and runs one command or input word per stdin line until input ends,
     * whereas the game's Main parses launch options and opens the game window.
     */
    public static void main(String[] args) throws IOException {
        boot();
        System.out.println(report());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            run(line);
        }
        stop();
        System.out.println("Stopped.");
    }

    public static synchronized void boot() {
        if (server != null) return;
        boolean first = !modsLoaded;
        if (first) loadMods();
        Commands commands = new Commands();
        server = new MinecraftServer(commands);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        ServerDataLoader.loadAdvancements(server.getAdvancements());
        ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD);
        server.addLevel(overworld);
        server.addLevel(new ServerLevel(server, Level.NETHER));
        // The player always gets this fixed profile and starts at 0.5, 64, 0.5 in the overworld,
        // instead of the session profile the game is launched with.
        player = new ServerPlayer(server, overworld, new GameProfile(PLAYER_UUID, "Player"));
        player.moveTo(0.5, 64, 0.5, 0, 0);
        Minecraft.startSingleplayer(server, player);
        server.tickListeners().add(() -> Minecraft.getInstance().tick());
        server.tickListeners().add(() -> { if (player.isPassenger()) player.zza = forward; });
        server.getPlayerList().placeNewPlayer(player);
        if (first) ModLoader.postModBusEvent(new FMLClientSetupEvent());
    }

    private static void loadMods() {
        net.minecraft.server.Bootstrap.bootStrap();
        ModLoader.loadMods(Dist.CLIENT);
        ModLoader.fireRegisterEvents();
        EntityAttributeCreationEvent attrs = ModLoader.postModBusEvent(new EntityAttributeCreationEvent());
        attrs.getAttributes().forEach(DefaultAttributes::put);
        RegisterSpawnPlacementsEvent spawns = ModLoader.postModBusEvent(new RegisterSpawnPlacementsEvent());
        spawns.getPlacements().forEach(Main::placeSpawn);
        ModLoader.postModBusEvent(new RegisterPayloadHandlersEvent());
        ServerDataLoader.loadLang();
        ServerDataLoader.loadLootModifiers();
        ServerDataLoader.loadBiomeModifiers();
        modsLoaded = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void placeSpawn(EntityType type, RegisterSpawnPlacementsEvent.Placement p) {
        SpawnPlacements.register(type, p.placementType(), p.heightmap(), p.predicate());
    }

    public static void run(String line) {
        boot();
        String s = line.strip();
        if (s.isEmpty()) return;
        if (s.startsWith("/")) {
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(permission), s);
            return;
        }
        String[] parts = s.split("\\s+");
        Consumer<String[]> word = WORDS.get(parts[0]);
        if (word == null) {
            System.out.println("Unknown input: " + parts[0] + " (words: " + String.join(", ", WORDS.keySet()) + ")");
            return;
        }
        try {
            word.accept(parts);
        } catch (RuntimeException e) {
            System.out.println("Input failed: " + e);
        }
    }

    public static void tick(int n) {
        boot();
        for (int i = 0; i < n; i++) server.tickServer();
    }

    public static MinecraftServer server() { boot(); return server; }

    public static ServerPlayer player() { boot(); return player; }

    public static ServerLevel overworld() { return server().overworld(); }


    public static synchronized void stop() {
        if (server != null) server.halt();
        server = null;
        player = null;
    }

    public static String report() {
        StringBuilder sb = new StringBuilder("Registered by mods:\n");
        for (Registry<?> r : Registry.all()) {
            Map<String, Integer> perNs = new LinkedHashMap<>();
            for (var id : r.keySet()) if (!id.getNamespace().equals("minecraft")) perNs.merge(id.getNamespace(), 1, Integer::sum);
            perNs.forEach((ns, n) -> sb.append("  ").append(r.key().location()).append(": ").append(ns).append(" ").append(n).append('\n'));
        }
        for (var e : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            if (e.getKey().getNamespace().equals("minecraft")) continue;
            var tab = e.getValue();
            sb.append("  creative tab ").append(e.getKey()).append(" \"").append(tab.getDisplayName().getString())
                    .append("\": ").append(tab.getDisplayItems().size()).append(" items, icon ")
                    .append(BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem())).append('\n');
        }
        long withAttrs = BuiltInRegistries.ENTITY_TYPE.entrySet().stream()
                .filter(e -> !e.getKey().getNamespace().equals("minecraft") && DefaultAttributes.hasSupplier(e.getValue())).count();
        sb.append("  mod entity types with attributes: ").append(withAttrs).append('\n');
        sb.append("  loot modifiers loaded: ").append(ServerDataLoader.lootModifiers().size()).append('\n');
        sb.append("  total items: ").append(BuiltInRegistries.ITEM.size())
                .append(", attachment types: ").append(NeoForgeRegistries.ATTACHMENT_TYPES.size());
        return sb.toString();
    }
}
