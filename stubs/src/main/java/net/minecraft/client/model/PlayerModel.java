// Stand-in for Minecraft's PlayerModel (not the real class): the wide or slim player body; only the head part is posed.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart head = new ModelPart();
    private final boolean slim;

    public PlayerModel(boolean slim) { this.slim = slim; }

    public ModelPart getHead() { return head; }

    public boolean isSlim() { return slim; }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        head.xRot = headPitch * ((float) Math.PI / 180F);
    }
}
