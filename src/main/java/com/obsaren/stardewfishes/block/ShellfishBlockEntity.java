/*
 * Block entity that stores a species name and a yaw angle for rendering, and acts as the GeckoLib
 * animatable for shell blocks. The yaw starts from the block position and changes only through
 * setYRot, which marks the entity as changed. It is saved as YRot, and the full saved tag is sent
 * to clients through the update tag and packet.
 */
package com.obsaren.stardewfishes.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShellfishBlockEntity extends BlockEntity implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final String species;
    private float yRot;

    public ShellfishBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, String species) {
        super(type, pos, state);
        this.species = species;
        // default rotation derived from the position, so it stays the same for a given spot
        this.yRot = Math.abs(pos.hashCode()) % 360;
    }

    public String getSpecies() { return species; }
    public float getYRot() { return yRot; }

    public void setYRot(float deg) {
        // The new angle is stored as given, with no wrapping into 0..359.
        this.yRot = deg;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        tag.putFloat("YRot", yRot);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.loadAdditional(tag, reg);
        // Older tags without YRot keep the position-based default set in the constructor.
        if (tag.contains("YRot")) this.yRot = tag.getFloat("YRot");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        // Reuses the save data so clients receive YRot along with the rest.
        return saveWithoutMetadata(reg);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar c) { }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
