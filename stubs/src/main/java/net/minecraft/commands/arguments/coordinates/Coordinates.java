// Stand-in for Minecraft's Coordinates (not the real class): three parsed coordinates resolved against a command source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public record Coordinates(WorldCoordinate x, WorldCoordinate y, WorldCoordinate z) {
    /**
     * Only absolute and `~` values are read here, so `^` local coordinates are rejected, while
     * Minecraft accepts them.
     */
    public static Coordinates parse(StringReader reader) throws CommandSyntaxException {
        WorldCoordinate x = WorldCoordinate.parse(reader);
        reader.expect(' ');
        WorldCoordinate y = WorldCoordinate.parse(reader);
        reader.expect(' ');
        return new Coordinates(x, y, WorldCoordinate.parse(reader));
    }

    public Vec3 getPosition(CommandSourceStack source) {
        Vec3 o = source.getPosition();
        return new Vec3(x.get(o.x), y.get(o.y), z.get(o.z));
    }

    public BlockPos getBlockPos(CommandSourceStack source) { return BlockPos.containing(getPosition(source)); }
}
