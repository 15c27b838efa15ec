// Stand-in for GeckoLib's BakedGeoModel (not the real class): no bones are loaded; it only names its .geo.json resource.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation resource) {}
