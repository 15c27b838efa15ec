// Stand-in for Minecraft's ByteBufCodecs (not the real class): stream codecs for plain values and collections.
package net.minecraft.network.codec;

import net.minecraft.network.*;
import java.util.*;
import java.util.function.*;


public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    public static <B extends FriendlyByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(
            IntFunction<C> factory, StreamCodec<? super B, V> element) {
        return StreamCodec.of((buf, c) -> {
            buf.writeVarInt(c.size());
            for (V v : c) element.encode(buf, v);
        }, buf -> {
            int n = buf.readVarInt();
            C c = factory.apply(n);
            for (int i = 0; i < n; i++) c.add(element.decode(buf));
            return c;
        });
    }
}
