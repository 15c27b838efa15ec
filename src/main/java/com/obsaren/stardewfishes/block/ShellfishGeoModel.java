/*
 * Maps a shell block entity to its GeckoLib model, animation and texture locations, all built once
 * in the constructor from the species name. Stackable species get three model files chosen by the
 * block's count; other species use a single model. Every species shares one idle animation.
 */
package com.obsaren.stardewfishes.block;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ShellfishGeoModel extends GeoModel<ShellfishBlockEntity> {
    private static final String MODID = "stardew_fishes";
    private final boolean stackable;
    private final ResourceLocation anim, texture;
    private final ResourceLocation[] modelsByCount;
    private final ResourceLocation model;

    public ShellfishGeoModel(String species, boolean stackable) {
        this.stackable = stackable;
        this.anim = ResourceLocation.fromNamespaceAndPath(MODID, "animations/shellfish_idle.animation.json");
        this.texture = ResourceLocation.fromNamespaceAndPath(MODID, "textures/entity/shellfish/" + species + ".png");
        if (stackable) {
            // The order matters: entry count - 1 must hold the model for that count.
            this.modelsByCount = new ResourceLocation[] {
                    ResourceLocation.fromNamespaceAndPath(MODID, "geo/shellfish/" + species + "_1.geo.json"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "geo/shellfish/" + species + "_2.geo.json"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "geo/shellfish/" + species + "_3.geo.json")
            };
            this.model = null;
        } else {
            this.modelsByCount = null;
            this.model = ResourceLocation.fromNamespaceAndPath(MODID, "geo/shellfish/" + species + ".geo.json");
        }
    }

    @Override
    public ResourceLocation getModelResource(ShellfishBlockEntity animatable) {
        if (stackable) {
            int count = animatable.getBlockState().getValue(ShellfishBlock.COUNT);
            // For example, count 2 reads index 1, giving species_2.geo.json.
            return modelsByCount[count - 1];
        }
        // For non-stackable species modelsByCount is null, so only this single model is used.
        return model;
    }

    @Override
    public ResourceLocation getAnimationResource(ShellfishBlockEntity animatable) { return anim; }

    @Override
    public ResourceLocation getTextureResource(ShellfishBlockEntity animatable) { return texture; }
}
