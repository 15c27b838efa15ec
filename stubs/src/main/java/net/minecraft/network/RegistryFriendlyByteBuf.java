// Stand-in for Minecraft's RegistryFriendlyByteBuf (not the real class): the byte buffer payloads are written to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf() {}

    public RegistryFriendlyByteBuf(FriendlyByteBuf source) { super(source); }
}
