// Stand-in for Brigadier's RootCommandNode (not the real class): the top of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import java.util.*;


public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, s -> true); }

    @Override public String getName() { return ""; }
    @Override public void parse(StringReader reader, Map<String, Object> arguments) {}
}
