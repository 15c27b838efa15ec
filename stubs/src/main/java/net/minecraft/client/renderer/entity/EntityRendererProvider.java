// Stand-in for Minecraft's EntityRendererProvider (not the real class): builds an entity renderer from a context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final Font font;

        public Context(EntityRenderDispatcher entityRenderDispatcher, Font font) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.font = font;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    }
}
