// Stand-in for Minecraft's WalkAnimationState (not the real class): limb swing speed/position driven by how far the entity moved.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void setSpeed(float speed) { this.speed = speed; }

    public void update(float movement, float factor) {
        speedOld = speed;
        speed += (movement - speed) * factor;
        position += speed;
    }

    public float speed() { return speed; }
    public float speed(float partialTick) { return Mth.lerp(partialTick, speedOld, speed); }
    public float position() { return position; }
    public float position(float partialTick) { return position - speed * (1.0F - partialTick); }
    public boolean isMoving() { return speed > 1.0E-5F; }
}
