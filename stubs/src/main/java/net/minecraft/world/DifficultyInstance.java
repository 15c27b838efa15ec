// Stand-in for Minecraft's DifficultyInstance (not the real class): the local difficulty at a place and time.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(float effectiveDifficulty) { this.effectiveDifficulty = effectiveDifficulty; }

}
