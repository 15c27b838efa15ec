// Stand-in for Minecraft's ClientLevel (not the real class): the client's level, a client-side view of the server level's world.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;


public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel) {
        super(serverLevel, true);
        this.serverLevel = serverLevel;
    }

    public Level getServerLevel() { return serverLevel; }

    public List<BlockEntity> blockEntities() { return List.copyOf(world.blockEntities.values()); }
}
