// Stand-in for Minecraft's FoodProperties (not the real class): nutrition, saturation, eat time and chance effects of a food.
package net.minecraft.world.food;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.effect.*;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds, List<PossibleEffect> effects) {
    public static final float DEFAULT_EAT_SECONDS = 1.6F;

    public int eatDurationTicks() { return (int) (eatSeconds * 20.0F); }

    public record PossibleEffect(Supplier<MobEffectInstance> effectSupplier, float probability) {
        public MobEffectInstance effect() { return effectSupplier.get(); }
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private float eatSeconds = DEFAULT_EAT_SECONDS;
        private final List<PossibleEffect> effects = new ArrayList<>();

        public Builder nutrition(int nutrition) { this.nutrition = nutrition; return this; }
        public Builder saturationModifier(float modifier) { this.saturationModifier = modifier; return this; }
        public Builder alwaysEdible() { this.canAlwaysEat = true; return this; }
        public Builder fast() { this.eatSeconds = 0.8F; return this; }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, canAlwaysEat, eatSeconds, List.copyOf(effects));
        }
    }
}
