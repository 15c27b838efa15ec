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

    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        WORDS.put("tick", a -> tick(Integer.parseInt(a[a.length - 1].equals("tick") || a[a.length - 1].equals("step") ? "1" : a[a.length - 1])));
        WORDS.put("entities", a -> {
            for (ServerLevel level : server.getAllLevels())
                for (Entity e : level.getAllEntities())
                    System.out.printf("%s %s at %.2f %.2f %.2f%n", level.dimension().location(),
                            BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()), e.getX(), e.getY(), e.getZ());
        });
        WORDS.put("look", a -> {
            player.setYRot(Float.parseFloat(a[1]));
            player.setXRot(Float.parseFloat(a[2]));
        });
        WORDS.put("sneak", a -> Minecraft.getInstance().player.setShiftKeyDown(true));
        WORDS.put("unsneak", a -> Minecraft.getInstance().player.setShiftKeyDown(false));
        WORDS.put("slot", a -> player.getInventory().selected = Integer.parseInt(a[1]));
        WORDS.put("use", a -> use());
    }

    private static void use() {
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) {
            NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(Minecraft.getInstance().player, InteractionHand.MAIN_HAND));
            return;
        }
        InteractionResultHolder<ItemStack> result = stack.use(player.level(), player, InteractionHand.MAIN_HAND);
        if (result.getObject() != stack) player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
        System.out.println("use: " + result.getResult());
    }

    private Main() {}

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
        player = new ServerPlayer(server, overworld, new GameProfile(PLAYER_UUID, "Player"));
        player.moveTo(0.5, 64, 0.5, 0, 0);
        Minecraft.startSingleplayer(server, player);
        server.tickListeners().add(() -> Minecraft.getInstance().tick());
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
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(4), s);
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
