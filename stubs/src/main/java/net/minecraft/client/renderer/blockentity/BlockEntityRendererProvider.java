// Stand-in for Minecraft's BlockEntityRendererProvider (not the real class): builds a block entity renderer from a context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.*;
import net.minecraft.world.level.block.entity.*;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
        private final Font font;

        public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher, Font font) {
            this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
            this.font = font;
        }

    }
}
