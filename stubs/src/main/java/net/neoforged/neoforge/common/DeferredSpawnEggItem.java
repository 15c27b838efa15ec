// Stand-in for NeoForge's DeferredSpawnEggItem (not the real class): a spawn egg whose entity type is looked up when first used.
package net.neoforged.neoforge.common;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class DeferredSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(null, backgroundColor, highlightColor, properties);
        this.type = type;
    }

    @Override
    public EntityType<?> getType(ItemStack stack) { return type.get(); }
}
