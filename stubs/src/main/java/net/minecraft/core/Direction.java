// Stand-in for Minecraft's Direction (not the real class): the six block faces with their unit steps.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN("down", 0, -1, 0), UP("up", 0, 1, 0), NORTH("north", 0, 0, -1),
    SOUTH("south", 0, 0, 1), WEST("west", -1, 0, 0), EAST("east", 1, 0, 0);

    private final String name;
    private final int dx, dy, dz;

    Direction(String name, int dx, int dy, int dz) { this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; }

    public int getStepX() { return dx; }
    public int getStepY() { return dy; }
    public int getStepZ() { return dz; }
    public String getName() { return name; }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // Because the search starts below zero, a zero vector gives DOWN here, while Minecraft
        // starts at Float.MIN_VALUE and returns NORTH.
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }
    public static Direction getNearest(Vec3 v) { return getNearest(v.x, v.y, v.z); }

    @Override public String toString() { return name; }
}
