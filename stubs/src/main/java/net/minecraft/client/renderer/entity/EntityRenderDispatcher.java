// Stand-in for Minecraft's EntityRenderDispatcher (not the real class): renderer per entity type, wide/slim player renderers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;



/**
 * render only calls the renderer and returns whether one was found, whereas the real dispatcher
 * returns nothing and also draws shadows and fire.
 */
public class EntityRenderDispatcher {
    private Map<net.minecraft.world.entity.EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers = Map.of();

    public void setRenderers(Map<net.minecraft.world.entity.EntityType<?>, EntityRenderer<?>> renderers,
                             Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers) {
        this.renderers = renderers;
        this.playerRenderers = playerRenderers;
    }


    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            return (EntityRenderer<? super T>) playerRenderers.get(player.getSkin().model());
        }
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public <E extends Entity> boolean render(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer == null) return false;
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        renderer.render(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.popPose();
        return true;
    }
}
