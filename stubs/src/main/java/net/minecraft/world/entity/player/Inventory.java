// Stand-in for Minecraft's Inventory (not the real class): 36 main slots (0-8 hotbar), armour, offhand, selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }

    public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }

    public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    public ItemStack getItem(int slot) {
        if (slot < items.size()) return items.get(slot);
        slot -= items.size();
        if (slot < armor.size()) return armor.get(slot);
        slot -= armor.size();
        return slot < offhand.size() ? offhand.get(slot) : ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else if ((slot -= items.size()) < armor.size()) armor.set(slot, stack);
        else if ((slot -= armor.size()) < offhand.size()) offhand.set(slot, stack);
    }


    /** Each filled slot as its stack's tag with a "Slot" index (0-35 main, then armour, then offhand). */
    public ListTag save(ListTag list) {
        // Slot numbers here run on from the main slots (armour 36-39, offhand 40), unlike
        // Minecraft, which saves armour as 100-103 and offhand as 150.
        for (int i = 0; i < getContainerSize(); i++) {
            if (getItem(i).isEmpty()) continue;
            CompoundTag slot = (CompoundTag) getItem(i).save(null);
            slot.putInt("Slot", i);
            list.add(slot);
        }
        return list;
    }

    public void load(ListTag list) {
        for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++) setItem(list.getCompound(i).getInt("Slot"), ItemStack.parseOptional(null, list.getCompound(i)));
    }

    /**
     * Fills matching stacks only among the 36 main slots, while Minecraft tries the selected slot
     * and the offhand first.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
                int move = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(move);
                stack.shrink(move);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int move = Math.min(stack.getCount(), stack.getMaxStackSize());
                items.set(i, stack.copyWithCount(move));
                stack.shrink(move);
            }
        }
        return stack.isEmpty();
    }

    public boolean contains(ItemStack stack) {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty() && ItemStack.isSameItemSameComponents(getItem(i), stack)) return true;
        return false;
    }


    public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }

}
