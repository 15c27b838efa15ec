// Stand-in for Minecraft's PlayerRideableJumping (not the real class): a mount that takes the rider's charged jump.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    void onPlayerJump(int jumpPower);

    boolean canJump();

    void handleStartJump(int jumpPower);

    void handleStopJump();

}
