// Stand-in for Minecraft's WorldCoordinate (not the real class): one coordinate, absolute or `~` relative.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

public record WorldCoordinate(boolean relative, double value, boolean integer) {
    private static final SimpleCommandExceptionType EXPECTED = new SimpleCommandExceptionType(new LiteralMessage("Expected a coordinate"));

    public double get(double origin) { return relative ? origin + value : value; }

    public static WorldCoordinate parse(StringReader reader) throws CommandSyntaxException {
        if (!reader.canRead()) throw EXPECTED.createWithContext(reader);
        if (reader.peek() == '~') {
            reader.skip();
            double offset = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
            return new WorldCoordinate(true, offset, false);
        }
        int start = reader.getCursor();
        // Decimals are accepted for block positions too and later floored, while Minecraft's
        // block-position argument reads only whole absolute numbers.
        double v = reader.readDouble();
        return new WorldCoordinate(false, v, !reader.getString().substring(start, reader.getCursor()).contains("."));
    }
}
