// Stand-in for Minecraft's DefaultAttributes (not the real class): attribute supplier per living entity type (vanilla + EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.player.*;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private static void vanilla() {
        // Lists only player, cod and tropical fish, whereas Minecraft's table covers every vanilla
        // living entity type.
        if (SUPPLIERS.containsKey(EntityType.PLAYER)) return;
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
        SUPPLIERS.put(EntityType.COD, AbstractFish.createAttributes().build());
        SUPPLIERS.put(EntityType.TROPICAL_FISH, AbstractFish.createAttributes().build());
    }

    public static synchronized AttributeSupplier getSupplier(EntityType<?> type) {
        vanilla();
        AttributeSupplier s = SUPPLIERS.get(type);
        return s != null ? s : LivingEntity.createLivingAttributes().build();
    }

    public static synchronized boolean hasSupplier(EntityType<?> type) {
        vanilla();
        return SUPPLIERS.containsKey(type);
    }

    public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
        vanilla();
        SUPPLIERS.put(type, supplier);
    }

    private DefaultAttributes() {}
}
