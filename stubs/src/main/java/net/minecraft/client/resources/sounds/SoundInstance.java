// Stand-in for Minecraft's SoundInstance (not the real class): one sound to play: which, how loud, what pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();

    float getVolume();

    float getPitch();
}
