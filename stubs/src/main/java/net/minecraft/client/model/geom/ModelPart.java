// Stand-in for Minecraft's ModelPart (not the real class): a pivot (in 1/16 blocks) and a rotation, no cubes.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import org.joml.Quaternionf;


public final class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
    }
}
