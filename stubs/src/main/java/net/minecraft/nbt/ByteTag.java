// Stand-in for Minecraft's ByteTag (not the real class): an NBT byte.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    public static final ByteTag ZERO = new ByteTag((byte) 0), ONE = new ByteTag((byte) 1);

    /**
     * This allocates a new tag on every call, whereas the game's class hands out shared cached
     * instances.
     */
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    public static ByteTag valueOf(boolean value) { return value ? ONE : ZERO; }

    @Override public byte getId() { return TAG_BYTE; }
    @Override public Number getAsNumber() { return value; }
    @Override public String getAsString() { return value + "b"; }
}
