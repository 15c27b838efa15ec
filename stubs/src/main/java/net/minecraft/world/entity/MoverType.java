// Stand-in for Minecraft's MoverType (not the real class): what caused a move() call.
package net.minecraft.world.entity;

public enum MoverType { SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER }
