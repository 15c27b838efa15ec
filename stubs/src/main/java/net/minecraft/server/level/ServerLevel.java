// Stand-in for Minecraft's ServerLevel (not the real class): the server's level; its tick advances time and weather and ticks entities.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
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
        if (--world.weatherTimer <= 0) { // the weather cycles: a random span of clear, then one of rain, and so on
            if (world.weatherTimer == 0) world.raining = !world.raining;
            // Thunder never changes in this tick, unlike Minecraft, which runs a separate thunder
            // timer alongside the rain timer.
            world.weatherTimer = 12000 + random.nextInt(world.raining ? 12000 : 168000);
        }
        for (Entity e : new ArrayList<>(world.entities)) {
            if (!e.isRemoved() && e.level() == this) e.tick();
        }
        // Spawning is tried once every 20 game ticks per player, unlike Minecraft's spawner, which
        // runs over the loaded chunks every tick.
        if (world.gameTime % 20 == 0) for (ServerPlayer p : players()) spawnNear(p);
        pruneRemovedEntities();
    }

    // Plain natural spawner: one weighted pick from the biome's added spawns, a group 24-40 blocks from the player.
    private void spawnNear(ServerPlayer p) {
        BlockPos at = p.blockPosition().offset(random.nextInt(81) - 40, 0, random.nextInt(81) - 40);
        // Only spawns added by biome modifiers are drawn from, and the biome's own spawn list is
        // never consulted, unlike Minecraft.
        List<ServerDataLoader.Spawner> list = getBiome(at).unwrapKey().map(k -> ServerDataLoader.addedSpawns(k.location())).orElse(List.of());
        int w = random.nextInt(Math.max(1, list.stream().mapToInt(ServerDataLoader.Spawner::weight).sum()));
        for (ServerDataLoader.Spawner s : list) if ((w -= s.weight()) < 0) {
            EntityType<?> type = s.type();
            MobCategory cat = type.getCategory();
            // The cap counts same-category entities within 64 blocks of the player against the
            // per-chunk limit, unlike Minecraft, which scales that limit across all loaded chunks.
            if (getEntities(p, p.getBoundingBox().inflate(64), e -> e.getType().getCategory() == cat).size() >= cat.getMaxInstancesPerChunk()) return;
            int y = getHeight(SpawnPlacements.getHeightmapType(type), at.getX(), at.getZ()) - random.nextInt(3);
            SpawnGroupData group = null;
            for (int i = s.minCount() + random.nextInt(s.maxCount() - s.minCount() + 1); i > 0; i--) {
                BlockPos pos = new BlockPos(at.getX() + random.nextInt(5) - 2, y, at.getZ() + random.nextInt(5) - 2);
                if (p.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5) < 576 || !SpawnPlacements.isSpawnPositionOk(type, this, pos) || !SpawnPlacements.checkSpawnRules(type, this, MobSpawnType.NATURAL, pos, random)
                        || !(type.create(this) instanceof Mob mob)) continue;
                mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, random.nextFloat() * 360.0F, 0.0F);
                if (!mob.checkSpawnRules(this, MobSpawnType.NATURAL)) continue;
                group = mob.finalizeSpawn(this, getCurrentDifficultyAt(pos), MobSpawnType.NATURAL, group);
                addFreshEntity(mob);
            }
            return;
        }
    }

    public void setDayTime(long time) { world.dayTime = time; }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        world.raining = raining;
        world.thundering = thundering;
        world.weatherTimer = raining ? weatherTime : clearTime;
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) { world.entities.remove(player); }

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
