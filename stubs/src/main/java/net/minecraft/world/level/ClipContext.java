// Stand-in for Minecraft's ClipContext (not the real class): a ray segment plus which block and fluid shapes stop it.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this(from, to, block, fluid, entity == null ? CollisionContext.empty() : CollisionContext.of(entity));
    }
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext ctx) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid; this.collisionContext = ctx;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        // Every mode other than COLLIDER uses the outline shape here; in Minecraft, VISUAL uses
        // the visual shape and FALLDAMAGE_RESETTING stops only at blocks that reset fall damage.
        return block == Block.COLLIDER ? state.getCollisionShape(level, pos, collisionContext) : state.getShape(level, pos, collisionContext);
    }

    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        return fluid.canPick(state) ? state.getShape(level, pos) : Shapes.empty();
    }

    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        public boolean canPick(FluidState s) {
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> s.isSource();
                case ANY -> !s.isEmpty();
                case WATER -> s.is(net.minecraft.tags.FluidTags.WATER);
            };
        }
    }
}
