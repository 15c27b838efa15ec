// Stand-in for Minecraft's LocalPlayer (not the real class): the client's player; mirrors the server player and sends it the input (zza, xxa, jumping, sneaking).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

/**
 * Reads and writes a server-side Player object directly, where the real LocalPlayer exchanges
 * network packets; syncing twice in the constructor makes the previous-tick values equal the
 * current ones.
 */
public class LocalPlayer extends AbstractClientPlayer {
    private final Player serverPlayer;

    public LocalPlayer(ClientLevel level, Player serverPlayer) {
        super(level, serverPlayer.getGameProfile());
        this.serverPlayer = serverPlayer;
        syncFromServer();
        syncFromServer();
    }

    public Player getServerPlayer() { return serverPlayer; }


    public void syncFromServer() {
        xo = getX(); yo = getY(); zo = getZ();
        yRotO = getYRot(); xRotO = getXRot();
        yBodyRotO = yBodyRot; yHeadRotO = yHeadRot;
        setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        setYRot(serverPlayer.getYRot());
        setXRot(serverPlayer.getXRot());
        yBodyRot = serverPlayer.yBodyRot;
        yHeadRot = serverPlayer.yHeadRot;
        setDeltaMovement(serverPlayer.getDeltaMovement());
        tickCount = serverPlayer.tickCount;
        fishing = serverPlayer.fishing;
    }

    public void sendInputToServer() {
        serverPlayer.zza = zza;
        serverPlayer.xxa = xxa;
        serverPlayer.setJumping(jumping);
        serverPlayer.setShiftKeyDown(isShiftKeyDown());
    }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return serverPlayer.getItemBySlot(slot); }
    @Override public Inventory getInventory() { return serverPlayer.getInventory(); }
    @Override public Entity getVehicle() { return serverPlayer.getVehicle(); }
    @Override public boolean isPassenger() { return serverPlayer.isPassenger(); }
}
