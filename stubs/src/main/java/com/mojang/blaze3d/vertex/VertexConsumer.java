// Stand-in for Minecraft's VertexConsumer (not the real class): takes whole drawn things (a model, a line) instead of vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void addDraw(String what, PoseStack.Pose pose, int packedLight, int colour);
}
