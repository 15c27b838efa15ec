// Stand-in for Minecraft's DataComponentType (not the real class): a typed key for item stack data, with optional save/sync codecs.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import org.jetbrains.annotations.*;

public interface DataComponentType<T> {
    @Nullable
    Codec<T> codec();

    @Nullable
    StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();


    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }


        public DataComponentType<T> build() {
            Codec<T> c = codec;
            // This stays null when unset, while Minecraft derives the sync codec from the save
            // codec and refuses to build when both are missing.
            StreamCodec<? super RegistryFriendlyByteBuf, T> s = streamCodec;
            return new DataComponentType<>() {
                @Override public Codec<T> codec() { return c; }
                @Override public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return s; }
                @Override public String toString() { return "DataComponentType" + (c == null ? "(transient)" : ""); }
            };
        }
    }
}
