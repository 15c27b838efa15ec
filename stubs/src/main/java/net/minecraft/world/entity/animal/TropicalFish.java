// Stand-in for Minecraft's TropicalFish (not the real class): the vanilla tropical fish.
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class TropicalFish extends AbstractFish {
    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) {
        super(type, level);
    }

    @Override protected SoundEvent getFlopSound() { return SoundEvents.COD_FLOP; }
    @Override public ItemStack getBucketItemStack() { return new ItemStack(Items.WATER_BUCKET); }
}
