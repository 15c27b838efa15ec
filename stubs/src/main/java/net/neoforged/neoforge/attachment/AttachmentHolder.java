// Stand-in for NeoForge's AttachmentHolder (not the real class): per-object attachment map (Entity extends it); saves with each type's codec in NBT.
package net.neoforged.neoforge.attachment;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.registries.*;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.defaultValue.get());
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    /**
     * NeoForge's setData rejects a null value with requireNonNull, while this stub stores it.
     */
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }

    public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return setData(type.get(), value); }

    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) { return hasData(type.get()); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyAttachmentsFrom(AttachmentHolder from, boolean isDeath) {
        from.attachments.forEach((type, value) -> {
            if (type.codec == null || isDeath && !type.copyOnDeath) return;
            ((com.mojang.serialization.Codec) type.codec).encodeStart(NbtOps.INSTANCE, value).result()
                    .flatMap(t -> type.codec.parse(NbtOps.INSTANCE, (Tag) t).result()).ifPresent(v -> attachments.put(type, v));
        });
    }



    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag serializeAttachments() {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (type.codec == null || id == null) return;
            ((com.mojang.serialization.Codec) type.codec).encodeStart(NbtOps.INSTANCE, value).result()
                    .ifPresent(t -> tag.put(id.toString(), (Tag) t));
        });
        return tag.isEmpty() ? null : tag;
    }

    public void deserializeAttachments(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            // Unknown keys are skipped silently here, where NeoForge logs an error for each one.
            if (type == null || type.codec == null) continue;
            type.codec.parse(NbtOps.INSTANCE, tag.get(key)).result().ifPresent(v -> attachments.put(type, v));
        }
    }
}
