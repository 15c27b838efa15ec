// Stand-in for Minecraft's LevelAccessor (not the real interface): read/write access to a level's blocks, entities, time and biomes.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

public interface LevelAccessor extends BlockGetter {
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    boolean addFreshEntity(Entity entity);
    boolean isClientSide();
    RandomSource getRandom();
    @Nullable MinecraftServer getServer();
    long getDayTime();
    Holder<Biome> getBiome(BlockPos pos);
    boolean canSeeSky(BlockPos pos);
    int getHeight(Heightmap.Types type, int x, int z);
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter);
    void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
}
