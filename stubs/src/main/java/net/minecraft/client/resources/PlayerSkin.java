// Stand-in for Minecraft's PlayerSkin (not the real class): a skin texture and its arm model (wide or slim).
package net.minecraft.client.resources;

import java.util.*;
import net.minecraft.resources.*;


public record PlayerSkin(ResourceLocation texture, Model model) {
    public static PlayerSkin defaultFor(UUID id) {
        return (id.hashCode() & 1) == 0
                ? new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), Model.WIDE)
                : new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/slim/alex.png"), Model.SLIM);
    }

    public enum Model {
        SLIM("slim"), WIDE("default");

        private final String id;

        Model(String id) { this.id = id; }

        public String id() { return id; }
    }
}
