// Stand-in for Minecraft's MinecraftServer (not the real class): the integrated server: its levels, players, commands, data and the tick.
package net.minecraft.server;

import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
    private static MinecraftServer current;

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
    private final List<Runnable> tickListeners = new ArrayList<>();
    private int tickCount;
    private boolean running = true;

    public MinecraftServer(Commands commands) {
        this.commands = commands;
        current = this;
    }

    public static MinecraftServer getCurrent() { return current; }

    public void addLevel(ServerLevel level) { levels.put(level.dimension(), level); }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadableRegistries; }


    public boolean isRunning() { return running; }


    /**
     * Runs the task at once on the calling thread, whereas Minecraft's server queues tasks from
     * other threads for its own main thread.
     */
    public void execute(Runnable task) { task.run(); }

    public void tickServer() {
        tickCount++;
        List<ServerPlayer> players = new ArrayList<>(playerList.getPlayers());
        // Pre and Post player tick events are posted for every player around the whole level tick,
        // unlike NeoForge, which posts them around each player's own tick.
        for (ServerPlayer p : players) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(p));
        for (ServerLevel level : List.copyOf(levels.values())) level.tick(() -> true);
        for (ServerPlayer p : players) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
        for (Runnable r : List.copyOf(tickListeners)) r.run();
    }

    public List<Runnable> tickListeners() { return tickListeners; }

    public void halt() {
        running = false;
        if (current == this) current = null;
    }
}
