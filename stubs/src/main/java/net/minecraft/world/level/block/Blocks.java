// Stand-in for Minecraft's Blocks (not the real class): the vanilla blocks this world needs, registered at class init.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air().replaceable().noCollission()));
    public static final Block STONE = register("stone", solid(MapColor.STONE, 1.5F, 6F, SoundType.STONE));
    public static final Block DIRT = register("dirt", solid(MapColor.DIRT, 0.5F, 0.5F, SoundType.GRAVEL));
    /**
     * Sand, red sand and gravel are plain blocks in this stub, so they never fall, unlike
     * Minecraft's falling-block versions.
     */
    public static final Block SAND = register("sand", solid(MapColor.SAND, 0.5F, 0.5F, SoundType.SAND));
    /**
     * Red sand uses the sand map colour here, whereas Minecraft gives it an orange one.
     */
    public static final Block RED_SAND = register("red_sand", solid(MapColor.SAND, 0.5F, 0.5F, SoundType.SAND));
    public static final Block GRAVEL = register("gravel", solid(MapColor.STONE, 0.6F, 0.6F, SoundType.GRAVEL));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)
            .strength(0.2F).sound(SoundType.GRASS).noOcclusion()));
    public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
    public static final Block ICE = register("ice", solid(MapColor.ICE, 0.5F, 0.5F, SoundType.GLASS));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, liquid(MapColor.WATER)));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, liquid(MapColor.FIRE)));

    private Blocks() {}

    private static Block solid(MapColor color, float destroy, float resist, SoundType sound) {
        return new Block(Properties.of().mapColor(color).strength(destroy, resist).sound(sound));
    }

    private static Properties liquid(MapColor color) {
        return Properties.of().mapColor(color).replaceable().noCollission().strength(100F).liquid()
                .pushReaction(PushReaction.DESTROY).sound(SoundType.EMPTY);
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, name, block);
    }
}
