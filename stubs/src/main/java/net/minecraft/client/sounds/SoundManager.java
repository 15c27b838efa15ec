// Stand-in for Minecraft's SoundManager (not the real class): no audio; records every sound played.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;


public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) { played.add(sound); }

}
