// Stand-in for Minecraft's Enchantment (not the real class): only a key type here; enchantments are ids with levels on a stack.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
    private Enchantment() {}
}
