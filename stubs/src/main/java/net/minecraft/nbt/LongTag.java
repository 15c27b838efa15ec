// Stand-in for Minecraft's LongTag (not the real class): an NBT long.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) { this.value = value; }

    public static LongTag valueOf(long value) { return new LongTag(value); }

    @Override public byte getId() { return TAG_LONG; }
    @Override public Number getAsNumber() { return value; }
    @Override public String getAsString() { return value + "L"; }
}
