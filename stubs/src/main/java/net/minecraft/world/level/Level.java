// Stand-in for Minecraft's Level (not the real class): a block map world with column biomes, time, rain, entities and a sound/particle record.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

    public record Played(String kind, String name, double x, double y, double z, int count) {
        @Override public String toString() {
            return String.format("%s %s%s @ %.2f %.2f %.2f", kind, name, count > 1 ? " x" + count : "", x, y, z);
        }
    }

    protected static final class World {
        public final Map<Long, BlockState> blocks = new HashMap<>();
        public final Map<Long, Integer> columnTop = new HashMap<>();
        public final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
        public final Map<Long, BlockEntity> blockEntities = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public final ResourceKey<Biome> defaultBiome;
        public long dayTime, gameTime;
        public boolean raining, thundering;
        public int weatherTimer;

        World(ResourceKey<Biome> defaultBiome) { this.defaultBiome = defaultBiome; }
    }

    private static final int MAX_PLAYED = 4096;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final World world;
    private final ResourceKey<Level> dimension;
    private final List<Played> played = new ArrayList<>();
    private int recorded;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.world = new World(dimension == NETHER ? Biomes.NETHER_WASTES : dimension == END ? Biomes.THE_END : Biomes.PLAINS);
    }

    protected Level(Level viewed, boolean isClientSide) {
        this.dimension = viewed.dimension;
        this.isClientSide = isClientSide;
        this.world = viewed.world;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return new DimensionType(dimension == NETHER); }
    // No spawn protection or world border in this singleplayer world.
    public boolean mayInteract(Player player, BlockPos pos) { return true; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RandomSource getRandom() { return random; }
    @Override @Nullable public MinecraftServer getServer() { return null; }

    /**
     * The End gets the overworld's range of -64 to 320 here; in Minecraft the End, like the
     * Nether, spans 0 to 256.
     */
    public int getMinBuildHeight() { return dimension == NETHER ? 0 : -64; }
    public int getMaxBuildHeight() { return dimension == NETHER ? 256 : 320; }

    private static long column(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState s = world.blocks.get(pos.asLong());
        return s != null ? s : Blocks.AIR.defaultBlockState();
    }

    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /**
     * The flags are ignored: no neighbour updates, placement or removal callbacks, light or client
     * updates happen here, unlike Minecraft, where the flags choose among these.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight()) return false;
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        long key = pos.asLong();
        if (state.isAir()) world.blocks.remove(key);
        else {
            world.blocks.put(key, state);
            world.columnTop.merge(column(pos.getX(), pos.getZ()), pos.getY(), Math::max);
        }
        BlockEntity be = world.blockEntities.get(key);
        boolean sameBlock = old.getBlock() == state.getBlock();
        if (be != null && (!sameBlock || !state.hasBlockEntity())) removeBlockEntity(pos);
        if (state.hasBlockEntity()) {
            if (be != null && sameBlock) be.setBlockState(state);
            else {
                BlockEntity created = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (created != null) setBlockEntity(created);
            }
        }
        return true;
    }


    @Override @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return world.blockEntities.get(pos.asLong()); }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity old = world.blockEntities.put(be.getBlockPos().asLong(), be);
        if (old != null && old != be) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = world.blockEntities.remove(pos.asLong());
        if (be != null) be.setRemoved();
    }

    /**
     * Any non-air block from pos up to the column's top hides the sky here, glass and leaves
     * included; Minecraft checks whether full sky light reaches pos.
     */
    @Override public boolean canSeeSky(BlockPos pos) {
        Integer top = world.columnTop.get(column(pos.getX(), pos.getZ()));
        if (top == null) return true;
        for (int y = pos.getY(); y <= top; y++)
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) return false;
        return true;
    }

    @Override public int getHeight(Heightmap.Types type, int x, int z) {
        Integer top = world.columnTop.get(column(x, z));
        if (top != null)
            for (int y = top; y >= getMinBuildHeight(); y--)
                if (type.isOpaque(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        return getMinBuildHeight();
    }

    /**
     * Biomes are kept per x/z column here, so height never changes the biome; Minecraft stores
     * them in 4×4×4 cells, so caves can differ from the surface.
     */
    @Override public Holder<Biome> getBiome(BlockPos pos) {
        return Biomes.holder(world.biomes.getOrDefault(column(pos.getX(), pos.getZ()), world.defaultBiome));
    }

    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) { world.biomes.put(column(pos.getX(), pos.getZ()), biome); }

    @Override public long getDayTime() { return world.dayTime; }
    public long getGameTime() { return world.gameTime; }
    /**
     * Only world age counts here, with a fixed factor of 2 in place of the difficulty setting and
     * the same result for every pos; Minecraft also adds terms for chunk inhabited time and moon
     * phase.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        float age = Math.max(0F, Math.min(1F, (world.gameTime - 72000L) / 1440000F));
        return new DifficultyInstance(2F * (0.75F + 0.25F * age));
    }
    public boolean isRaining() { return world.raining; }

    public boolean isRainingAt(BlockPos pos) {
        return isRaining() && canSeeSky(pos)
                && getBiome(pos).value().getPrecipitationAt(pos) == Biome.Precipitation.RAIN;
    }

    @Override public boolean addFreshEntity(Entity entity) {
        if (!world.entities.contains(entity)) world.entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(world.entities); }

    @Nullable public Entity getEntity(int id) {
        for (Entity e : world.entities) if (e.getId() == id) return e;
        return null;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : world.entities)
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) { return getEntities(except, box, e -> true); }

    @Override public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : world.entities)
            if (clazz.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(clazz.cast(e)))
                out.add(clazz.cast(e));
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box) { return getEntitiesOfClass(clazz, box, e -> true); }

    protected void pruneRemovedEntities() { world.entities.removeIf(Entity::isRemoved); }

    /**
     * No sound is heard here: the call only appends an entry to the played record and drops
     * except, source, volume and pitch.
     */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound", sound.getLocation().toString(), x, y, z, 1);
    }

    @Override public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound.value(), source, volume, pitch);
    }


    public void broadcastEntityEvent(Entity entity, byte event) {
        ResourceLocation type = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        record("entity_event", type + "#" + event, entity.getX(), entity.getY(), entity.getZ(), 1);
    }

    protected void record(String kind, String name, double x, double y, double z, int count) {
        if (played.size() >= MAX_PLAYED) played.remove(0);
        played.add(new Played(kind, name, x, y, z, count));
        recorded++;
    }

    public List<Played> played() { return List.copyOf(played); }

    /** How many were ever recorded (the list keeps the last MAX_PLAYED). */
    public int recorded() { return recorded; }
}
