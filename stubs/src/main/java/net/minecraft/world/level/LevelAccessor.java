// Stand-in for Minecraft's LevelAccessor (not the real interface): read/write access to a level's blocks, entities, time and biomes.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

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
