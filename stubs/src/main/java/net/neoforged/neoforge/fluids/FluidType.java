// Stand-in for NeoForge's FluidType (not the real class): shared traits of a fluid family (water, lava, empty).
package net.neoforged.neoforge.fluids;

public class FluidType {
    private final String descriptionId;
    /**
     * Kept but not readable in this stub; NeoForge's FluidType exposes them through getTemperature
     * and getLightLevel.
     */
    private final int temperature, lightLevel;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.temperature = properties.temperature;
        this.lightLevel = properties.lightLevel;
    }

    public String getDescriptionId() { return descriptionId; }
    @Override public String toString() { return descriptionId; }

    public static final class Properties {
        private String descriptionId = "fluid";
        private int temperature = 300, lightLevel;

        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties temperature(int t) { temperature = t; return this; }
        public Properties lightLevel(int l) { lightLevel = l; return this; }
    }
}
