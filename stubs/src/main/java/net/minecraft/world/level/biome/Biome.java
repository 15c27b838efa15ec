// Stand-in for Minecraft's Biome (not the real class): a biome's climate (temperature and whether it rains or snows).
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public final class Biome {
    public enum Precipitation { NONE, RAIN, SNOW }

    private final boolean hasPrecipitation;
    private final float temperature;

    public Biome(boolean hasPrecipitation, float temperature) {
        this.hasPrecipitation = hasPrecipitation; this.temperature = temperature;
    }

    public boolean hasPrecipitation() { return hasPrecipitation; }
    public boolean coldEnoughToSnow(BlockPos pos) { return temperature < 0.15F; }

    public Precipitation getPrecipitationAt(BlockPos pos) {
        if (!hasPrecipitation) return Precipitation.NONE;
        return coldEnoughToSnow(pos) ? Precipitation.SNOW : Precipitation.RAIN;
    }
}
