// Stand-in for Minecraft's ClientboundBlockEntityDataPacket (not the real class): names the block entity whose data a client should refresh.
package net.minecraft.network.protocol.game;

import net.minecraft.core.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.level.block.entity.*;

public final class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;

    private ClientboundBlockEntityDataPacket(BlockPos pos) { this.pos = pos; }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos());
    }

    public BlockPos getPos() { return pos; }
}
