// Stand-in for Brigadier's IntegerArgumentType (not the real class): an int argument within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }

    public static IntegerArgumentType integer() { return integer(Integer.MIN_VALUE); }
    public static IntegerArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Integer.class); }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int v = reader.readInt();
        if (v < min || v > max) {
            reader.setCursor(start);
            // Brigadier passes the found value and the bound as two separate arguments; this stub
            // joins them into one string argument.
            throw (v < min ? CommandSyntaxException.BUILT_IN_EXCEPTIONS.integerTooLow()
                    : CommandSyntaxException.BUILT_IN_EXCEPTIONS.integerTooHigh()).createWithContext(reader, v < min ? min + ", found " + v : max + ", found " + v);
        }
        return v;
    }
}
