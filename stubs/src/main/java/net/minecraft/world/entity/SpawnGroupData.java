// Stand-in for Minecraft's SpawnGroupData (not the real class): data shared by mobs spawned as one group.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
