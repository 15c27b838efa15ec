// Stand-in for Minecraft's BlockGetter (not the real interface): read access to blocks, fluids and block entities, with ray clipping.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);
    FluidState getFluidState(BlockPos pos);
    @Nullable BlockEntity getBlockEntity(BlockPos pos);

    default BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double tdy = sy == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double tdz = sz == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - from.x : from.x - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - from.y : from.y - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - from.z : from.z - z);
        // After 4096 cells without a hit, the walk gives up and reports a miss at the end point, a
        // limit Minecraft's ray traversal does not have.
        for (int guard = 0; guard < 4096; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipBlock(ctx, pos);
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx <= ty && tx <= tz) { x += sx; tx += tdx; }
            else if (ty <= tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        return BlockHitResult.miss(to, Direction.getNearest(-dx, -dy, -dz), BlockPos.containing(to));
    }

    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos) {
        BlockHitResult b = ctx.getBlockShape(getBlockState(pos), this, pos).clip(ctx.getFrom(), ctx.getTo(), pos);
        BlockHitResult f = ctx.getFluidShape(getFluidState(pos), this, pos).clip(ctx.getFrom(), ctx.getTo(), pos);
        if (b == null) return f;
        if (f == null) return b;
        return ctx.getFrom().distanceToSqr(f.getLocation()) < ctx.getFrom().distanceToSqr(b.getLocation()) ? f : b;
    }
}
