// Stand-in for Minecraft's PoseStack (not the real class): a stack of JOML matrices (pose + normal).
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;


public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void pushPose() {
        Pose top = poses.peek();
        poses.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("PoseStack underflow");
        poses.pop();
    }

    public Pose last() { return poses.peek(); }

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }

    public void translate(float x, float y, float z) { poses.peek().pose.translate(x, y, z); }

    public void scale(float x, float y, float z) {
        Pose p = poses.peek();
        p.pose.scale(x, y, z);
        // Minecraft's PoseStack leaves the normal matrix unchanged under a uniform positive scale;
        // this stub divides it by every factor unless one is zero.
        if (x != 0 && y != 0 && z != 0) p.normal.scale(1f / x, 1f / y, 1f / z);
    }

    public void mulPose(Quaternionf q) {
        Pose p = poses.peek();
        p.pose.rotate(q);
        p.normal.rotate(q);
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f pose() { return pose; }
        public Matrix3f normal() { return normal; }
    }
}
