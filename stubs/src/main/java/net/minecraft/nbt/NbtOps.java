// Stand-in for Minecraft's NbtOps (not the real class): DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.*;
import java.util.*;


public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {}

    @Override public Tag empty() { return EndTag.INSTANCE; }
    @Override public Tag createString(String value) { return StringTag.valueOf(value); }
    @Override public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }
    @Override public Tag createInt(int value) { return IntTag.valueOf(value); }

    @Override
    public Tag createNumeric(Number n) {
        // This keeps the Number's own width. The game's NbtOps turns every number into a
        // DoubleTag, so an Integer becomes an IntTag here but a DoubleTag there.
        if (n instanceof Integer i) return IntTag.valueOf(i);
        if (n instanceof Long l) return LongTag.valueOf(l);
        if (n instanceof Float f) return FloatTag.valueOf(f);
        if (n instanceof Byte b) return ByteTag.valueOf(b);
        return DoubleTag.valueOf(n.doubleValue());
    }

    @Override
    public Tag createList(List<Tag> values) {
        ListTag l = new ListTag();
        l.addAll(values);
        return l;
    }

    @Override
    public Tag createMap(Map<String, Tag> values) {
        CompoundTag c = new CompoundTag();
        values.forEach(c::put);
        return c;
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsByte() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<List<Tag>> getList(Tag input) {
        return input instanceof ListTag l ? DataResult.success(new ArrayList<>(l)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        Map<String, Tag> map = new LinkedHashMap<>();
        for (String k : c.getAllKeys()) map.put(k, c.get(k));
        return DataResult.success(map);
    }
}
