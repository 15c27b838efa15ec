// Stand-in for Minecraft's SoundType (not the real class): a block material's sounds (only the break sound is used here).
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SoundType {
    public static final SoundType EMPTY = new SoundType("empty");
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType GRAVEL = new SoundType("gravel");
    public static final SoundType SAND = new SoundType("sand");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType CORAL_BLOCK = new SoundType("coral_block");

    /**
     * Volume and pitch are fixed at 1 and only a break sound exists here; Minecraft's types also
     * have step, place, hit and fall sounds.
     */
    private final float volume = 1.0F, pitch = 1.0F;
    private final SoundEvent breakSound;

    private SoundType(String material) {
        breakSound = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + material + ".break"));
    }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getBreakSound() { return breakSound; }
}
