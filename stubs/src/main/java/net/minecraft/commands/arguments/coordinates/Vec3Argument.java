// Stand-in for Minecraft's Vec3Argument (not the real class): reads `x y z` (with `~`); whole x/z numbers mean the block centre.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.world.phys.*;

public class Vec3Argument implements ArgumentType<Coordinates> {
    public static Vec3Argument vec3() { return new Vec3Argument(); }

    public static Vec3 getVec3(CommandContext<CommandSourceStack> ctx, String name) {
        return ctx.getArgument(name, Coordinates.class).getPosition(ctx.getSource());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        Coordinates c = Coordinates.parse(reader);
        return new Coordinates(centre(c.x()), c.y(), centre(c.z()));
    }

    private static WorldCoordinate centre(WorldCoordinate w) {
        return w.integer() ? new WorldCoordinate(false, w.value() + 0.5, false) : w;
    }
}
