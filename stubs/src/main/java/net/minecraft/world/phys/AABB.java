// Stand-in for Minecraft's AABB (not the real class): an axis-aligned box with grow/move/intersect/ray clip.
package net.minecraft.world.phys;

import java.util.*;
import net.minecraft.core.*;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }

    public AABB inflate(double dx, double dy, double dz) {
        return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz);
    }
    public AABB inflate(double d) { return inflate(d, d, d); }
    public AABB deflate(double d) { return inflate(-d); }
    public AABB move(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }
    public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
    public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
    public AABB minmax(AABB o) {
        return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ),
                Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
    public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }


    /**
     * When from lies inside the box this stub returns from itself, whereas Minecraft's clip
     * reports only a face crossed along the way and so gives empty.
     */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] t = {0, 1};
        if (!slab(from.x, to.x - from.x, minX, maxX, t) || !slab(from.y, to.y - from.y, minY, maxY, t)
                || !slab(from.z, to.z - from.z, minZ, maxZ, t)) return Optional.empty();
        return Optional.of(from.lerp(to, t[0]));
    }
    private static boolean slab(double o, double d, double min, double max, double[] t) {
        if (Math.abs(d) < 1.0E-9) return o >= min && o <= max;
        double a = (min - o) / d, b = (max - o) / d;
        if (a > b) { double s = a; a = b; b = s; }
        t[0] = Math.max(t[0], a); t[1] = Math.min(t[1], b);
        return t[0] <= t[1];
    }

    @Override public boolean equals(Object o) {
        return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ
                && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }
    @Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
    @Override public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
