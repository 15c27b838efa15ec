// Stand-in for Minecraft's ClientGamePacketListener (not the real class): marks packets the client receives in play.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
