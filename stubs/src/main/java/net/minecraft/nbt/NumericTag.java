// Stand-in for Minecraft's NumericTag (not the real class): an NBT number of some width.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    public byte getAsByte() { return getAsNumber().byteValue(); }
    public int getAsInt() { return getAsNumber().intValue(); }
    public float getAsFloat() { return getAsNumber().floatValue(); }
    public double getAsDouble() { return getAsNumber().doubleValue(); }

    @Override public Tag copy() { return this; }
    /**
     * The Byte, Float, Double and Long tags here replace this with a suffixed form. In the game,
     * getAsString gives the bare number, and only toString adds the suffix.
     */
    @Override public String getAsString() { return String.valueOf(getAsNumber()); }
    @Override public String toString() { return getAsString(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.getId() == getId() && n.getAsNumber().equals(getAsNumber());
    }

    @Override
    public int hashCode() { return getAsNumber().hashCode(); }
}
