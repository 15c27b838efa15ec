// Stand-in for Minecraft's RenderType (not the real class): just a render type name and the texture it draws with.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.resources.*;


/**
 * Holds only a name and a texture, with equality on both, where the real RenderType also carries
 * render state such as the shader and blending.
 */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType entityCutout(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }
    public static RenderType entityTranslucentEmissive(ResourceLocation texture) { return new RenderType("entity_translucent_emissive", texture); }
    public static RenderType lineStrip() { return new RenderType("line_strip", null); }

    public String name() { return name; }
    public ResourceLocation texture() { return texture; }

    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
