// Stand-in for Minecraft's TropicalFish (not the real class): the vanilla tropical fish.
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class TropicalFish extends AbstractFish {
    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) {
        super(type, level);
    }

    @Override protected SoundEvent getFlopSound() { return SoundEvents.COD_FLOP; }
    @Override public ItemStack getBucketItemStack() { return new ItemStack(Items.WATER_BUCKET); }
}
