// Stand-in for Minecraft's UUIDUtil (not the real class): UUID stream codec.
package net.minecraft.core;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import java.util.*;


public final class UUIDUtil {
    private UUIDUtil() {}

    public static final StreamCodec<FriendlyByteBuf, UUID> STREAM_CODEC = StreamCodec.of(FriendlyByteBuf::writeUUID, FriendlyByteBuf::readUUID);
}
