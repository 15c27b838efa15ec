// Stand-in for NeoForge's EntityRenderersEvent (not the real class): mod-bus events that register renderers and add layers.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;


public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    protected EntityRenderersEvent() {}

    public static class RegisterRenderers extends EntityRenderersEvent {
        final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
        final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();

        /**
         * NeoForge hands each provider straight to EntityRenderers or BlockEntityRenderers. This
         * stub only records providers in these maps, where registering the same type twice
         * replaces the first provider.
         */
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                                                              EntityRendererProvider<T> provider) {
            entityRenderers.put(entityType, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                                                                        BlockEntityRendererProvider<T> provider) {
            blockEntityRenderers.put(type, provider);
        }

        public Map<EntityType<?>, EntityRendererProvider<?>> getEntityRenderers() { return entityRenderers; }
        public Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> getBlockEntityRenderers() { return blockEntityRenderers; }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRenderer<?>> renderers;
        private final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> skinMap;
        private final EntityRendererProvider.Context context;

        public AddLayers(Map<EntityType<?>, EntityRenderer<?>> renderers,
                         Map<PlayerSkin.Model, EntityRenderer<? extends Player>> skinMap,
                         EntityRendererProvider.Context context) {
            this.renderers = renderers;
            this.skinMap = skinMap;
            this.context = context;
        }

        public Set<PlayerSkin.Model> getSkins() { return skinMap.keySet(); }

        public EntityRenderer<? extends Player> getSkin(PlayerSkin.Model model) { return skinMap.get(model); }

        public EntityRenderer<?> getRenderer(EntityType<?> type) { return renderers.get(type); }

        public EntityRendererProvider.Context getContext() { return context; }
    }
}
