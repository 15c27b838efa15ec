// Stand-in for Minecraft's EntityDataAccessor (not the real class): id + serializer of one synced entity data slot.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
    public int getId() { return id; }
}
