// Stand-in for Minecraft's PlayerRenderer (not the real class): wide or slim player model; posts RenderPlayerEvent.Pre first.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;


public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        // Unlike Minecraft's PlayerRenderer, this constructor adds no render layers such as armor,
        // held items or cape.
        super(context, new PlayerModel<>(slim), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return player.getSkin().texture(); }

    @Override
    protected String describeModel(AbstractClientPlayer player) {
        return "player " + (model.isSlim() ? "slim" : "wide") + " " + player.getName().getString();
    }

    @Override
    public void render(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        RenderPlayerEvent.Pre pre = NeoForge.EVENT_BUS.post(
                new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, bufferSource, packedLight));
        if (pre.isCanceled()) return;
        // Unlike NeoForge, no RenderPlayerEvent.Post is posted after the model is drawn.
        super.render(player, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
