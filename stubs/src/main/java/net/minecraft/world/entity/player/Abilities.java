// Stand-in for Minecraft's Abilities (not the real class): a player's game-mode abilities (creative building, flying, invulnerability).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
    public boolean mayBuild = true;
}
