// Stand-in for Minecraft's SoundEvents (not the real class): the vanilla sounds used here, registered at class init.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Only these sounds are registered, unlike Minecraft, which registers every vanilla sound.
 */
public final class SoundEvents {
    public static final SoundEvent AXOLOTL_HURT = register("entity.axolotl.hurt");
    public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn");
    public static final SoundEvent BREEZE_INHALE = register("entity.breeze.inhale");
    public static final SoundEvent BREEZE_JUMP = register("entity.breeze.jump");
    public static final SoundEvent BREEZE_SHOOT = register("entity.breeze.shoot");
    public static final SoundEvent BUCKET_EMPTY_FISH = register("item.bucket.empty_fish");
    public static final SoundEvent BUCKET_FILL_FISH = register("item.bucket.fill_fish");
    public static final SoundEvent COD_AMBIENT = register("entity.cod.ambient");
    public static final SoundEvent COD_DEATH = register("entity.cod.death");
    public static final SoundEvent COD_FLOP = register("entity.cod.flop");
    public static final SoundEvent COD_HURT = register("entity.cod.hurt");
    public static final SoundEvent DOLPHIN_JUMP = register("entity.dolphin.jump");
    public static final SoundEvent FISH_SWIM = register("entity.fish.swim");
    public static final SoundEvent FISHING_BOBBER_RETRIEVE = register("entity.fishing_bobber.retrieve");
    public static final SoundEvent FISHING_BOBBER_SPLASH = register("entity.fishing_bobber.splash");
    public static final SoundEvent FISHING_BOBBER_THROW = register("entity.fishing_bobber.throw");
    public static final SoundEvent GLASS_BREAK = register("block.glass.break");
    public static final SoundEvent GUARDIAN_HURT = register("entity.guardian.hurt");
    public static final SoundEvent MACE_SMASH_AIR = register("item.mace.smash_air");
    public static final SoundEvent PARROT_FLY = register("entity.parrot.fly");
    public static final SoundEvent PARROT_IMITATE_BLAZE = register("entity.parrot.imitate.blaze");
    public static final SoundEvent PHANTOM_HURT = register("entity.phantom.hurt");
    public static final SoundEvent RABBIT_HURT = register("entity.rabbit.hurt");
    public static final SoundEvent SPIDER_STEP = register("entity.spider.step");
    public static final SoundEvent SQUID_SQUIRT = register("entity.squid.squirt");
    public static final SoundEvent TURTLE_DEATH = register("entity.turtle.death");
    public static final SoundEvent TURTLE_HURT = register("entity.turtle.hurt");
    public static final Holder<SoundEvent> UI_BUTTON_CLICK =
            BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("ui.button.click"));

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
