// Stand-in for Minecraft's VoxelShape (not the real class): a block-local shape kept as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return boxes.isEmpty(); }

    public AABB bounds() {
        // Minecraft throws UnsupportedOperationException for an empty shape's bounds, while this
        // stub throws IllegalStateException.
        if (boxes.isEmpty()) throw new IllegalStateException("No bounds for empty shape");
        AABB b = boxes.get(0);
        for (AABB a : boxes) b = b.minmax(a);
        return b;
    }

    public VoxelShape move(double dx, double dy, double dz) {
        return new VoxelShape(boxes.stream().map(b -> b.move(dx, dy, dz)).toList());
    }

    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        BlockHitResult best = null;
        double bestD = Double.MAX_VALUE;
        for (AABB b : boxes) {
            AABB w = b.move(pos);
            Optional<Vec3> hit = w.clip(from, to);
            if (hit.isEmpty()) continue;
            Vec3 p = hit.get();
            double d = p.distanceToSqr(from);
            if (d < bestD) {
                bestD = d;
                best = new BlockHitResult(p, face(w, p, to.subtract(from)), pos, w.contains(from));
            }
        }
        return best;
    }

    private static Direction face(AABB b, Vec3 p, Vec3 dir) {
        double e = 1.0E-7;
        if (Math.abs(p.x - b.minX) < e && dir.x > 0) return Direction.WEST;
        if (Math.abs(p.x - b.maxX) < e && dir.x < 0) return Direction.EAST;
        if (Math.abs(p.y - b.minY) < e && dir.y > 0) return Direction.DOWN;
        if (Math.abs(p.y - b.maxY) < e && dir.y < 0) return Direction.UP;
        if (Math.abs(p.z - b.minZ) < e && dir.z > 0) return Direction.NORTH;
        if (Math.abs(p.z - b.maxZ) < e && dir.z < 0) return Direction.SOUTH;
        return Direction.getNearest(-dir.x, -dir.y, -dir.z);
    }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
