// Stand-in for Minecraft's MultiBufferSource (not the real class): hands out buffers; BufferSource records every draw.
package net.minecraft.client.renderer;

import java.util.*;
import org.joml.Vector3f;
import com.mojang.blaze3d.vertex.*;



/**
 * BufferSource here draws nothing and only records each addDraw as a Draw with the pose's
 * translation and axes, whereas the real one fills vertex buffers.
 */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** up/forward: the model's +Y and +Z axes in world space (unit length). */
    record Draw(RenderType renderType, String what, Vector3f position, Vector3f up, Vector3f forward, int packedLight, int colour) {
        @Override public String toString() {
            return String.format("%s %s at (%.2f, %.2f, %.2f) up (%.2f, %.2f, %.2f) fwd (%.2f, %.2f, %.2f) light=0x%X colour=0x%08X",
                    renderType, what, position.x, position.y, position.z, up.x, up.y, up.z, forward.x, forward.y, forward.z, packedLight, colour);
        }
    }

    class BufferSource implements MultiBufferSource {
        private final List<Draw> draws = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return (what, pose, light, colour) ->
                    draws.add(new Draw(renderType, what, pose.pose().getTranslation(new Vector3f()),
                    pose.pose().transformDirection(new Vector3f(0, 1, 0)).normalize(),
                    pose.pose().transformDirection(new Vector3f(0, 0, 1)).normalize(), light, colour));
        }

        public List<Draw> draws() { return draws; }
    }
}
