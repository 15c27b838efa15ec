// Stand-in for Minecraft's SimpleSoundInstance (not the real class): a sound with fixed volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SimpleSoundInstance implements SoundInstance {
    /**
     * Unlike Minecraft's, no sound source, position, looping or attenuation is kept; only
     * location, volume and pitch.
     */
    private final ResourceLocation location;
    private final float volume;
    private final float pitch;

    public SimpleSoundInstance(ResourceLocation location, float volume, float pitch) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound.getLocation(), 0.25F, pitch);
    }

    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) { return forUI(sound.value(), pitch); }

    @Override public ResourceLocation getLocation() { return location; }
    @Override public float getVolume() { return volume; }
    @Override public float getPitch() { return pitch; }
    @Override public String toString() { return location + " volume=" + volume + " pitch=" + pitch; }
}
