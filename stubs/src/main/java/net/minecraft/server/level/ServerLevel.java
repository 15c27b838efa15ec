// Stand-in for Minecraft's ServerLevel (not the real class): the server's level; its tick advances time and weather and ticks entities.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import org.jetbrains.annotations.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }

    public void tick(BooleanSupplier hasTimeLeft) {
        world.gameTime++;
        world.dayTime++;
        if (world.weatherTimer > 0 && --world.weatherTimer == 0) world.raining = !world.raining;
        for (Entity e : new ArrayList<>(world.entities)) {
            if (!e.isRemoved() && e.level() == this) e.tick();
        }
        pruneRemovedEntities();
    }

    public void setDayTime(long time) { world.dayTime = time; }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        world.raining = raining;
        world.thundering = thundering;
        world.weatherTimer = raining ? weatherTime : clearTime;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : world.entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    @Nullable public Entity getEntity(UUID id) {
        for (Entity e : world.entities) if (e.getUUID().equals(id)) return e;
        return null;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        record("particles", particle.getType().toString(), x, y, z, Math.max(count, 1));
        return players().size();
    }
}
