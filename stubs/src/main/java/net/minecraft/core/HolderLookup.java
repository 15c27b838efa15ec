// Stand-in for Minecraft's HolderLookup (not the real class): the registry access passed to save/load code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider EMPTY = new Provider() {};
    }
}
