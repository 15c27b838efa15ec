// Stand-in for Minecraft's AbstractClientPlayer (not the real class): a player as the client sees it, with a skin.
package net.minecraft.client.player;

import com.mojang.authlib.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.resources.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;


public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
    }

    public PlayerSkin getSkin() { return PlayerSkin.defaultFor(getUUID()); }
}
