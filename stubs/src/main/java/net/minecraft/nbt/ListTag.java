// Stand-in for Minecraft's ListTag (not the real class): an NBT list of tags.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * set and add accept a tag of any type. The game's ListTag throws
     * UnsupportedOperationException when the tag's type differs from the list's element type.
     */
    @Override public Tag set(int i, Tag t) { return list.set(i, t); }
    @Override public void add(int i, Tag t) { list.add(i, t); }
    @Override public Tag remove(int i) { return list.remove(i); }

    public byte getElementType() { return list.isEmpty() ? TAG_END : list.get(0).getId(); }

    public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String getString(int i) { return i < size() ? (get(i) instanceof StringTag s ? s.value() : get(i).getAsString()) : ""; }
    public int getInt(int i) { return i < size() && get(i) instanceof NumericTag n ? n.getAsInt() : 0; }
    public float getFloat(int i) { return i < size() && get(i) instanceof NumericTag n ? n.getAsFloat() : 0f; }
    public double getDouble(int i) { return i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0d; }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.add(t.copy());
        return c;
    }

    @Override public String getAsString() { return list.toString(); }
    @Override public String toString() { return getAsString(); }
}
