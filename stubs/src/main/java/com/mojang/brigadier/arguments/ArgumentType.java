// Stand-in for Brigadier's ArgumentType (not the real class): parses one argument from the reader.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
