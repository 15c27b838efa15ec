// Stand-in for Minecraft's ItemStack (not the real class): an item, a count and a component patch over the item's defaults.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import org.jetbrains.annotations.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Void) null);

    @Nullable private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

    private ItemStack(Void unused) {
        this.item = null;
        this.count = 0;
    }

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { grow(-amount); }

    public void consume(int amount, @Nullable LivingEntity entity) {
        if (!(entity instanceof Player p && p.getAbilities().instabuild)) shrink(amount);
    }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack out = copyWithCount(n);
        shrink(n);
        return out;
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, count);
        s.patch.putAll(patch);
        return s;
    }

    public boolean is(Item item) { return getItem() == item; }

    public boolean is(TagKey<Item> tag) { return !isEmpty() && BuiltInRegistries.ITEM.isInTag(tag, item); }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) return null;
        Optional<?> changed = patch.get(type);
        if (changed != null) return (T) changed.orElse(null);
        return item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T v = get(type);
        return v != null ? v : fallback;
    }

    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        @SuppressWarnings("unchecked") T old = (T) get(type);
        if (value == null) clear(type);
        else if (this != EMPTY) patch.put(type, Optional.of(value));
        return old;
    }

    public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> op) {
        return set(type, op.apply(getOrDefault(type, fallback)));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        T old = (T) get(type);
        clear(type);
        return old;
    }

    private void clear(DataComponentType<?> type) {
        if (this == EMPTY) return;
        if (item.components().has(type)) patch.put(type, Optional.empty()); else patch.remove(type);
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }


    /**
     * The Unbreakable component is not checked here, whereas in Minecraft a stack that has it does
     * not count as damageable.
     */
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }

    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    /**
     * Only the upper bound is applied here, so a negative stored damage comes back negative;
     * Minecraft also clamps it at 0.
     */
    public int getDamageValue() { return Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()); }

    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }


    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || amount <= 0) return;
        if (entity instanceof Player p && p.getAbilities().instabuild) return;
        // The full amount is applied here; Minecraft first lets enchantments such as Unbreaking
        // reduce it, and on breaking plays the break effect and fires advancement triggers.
        int damage = getOrDefault(DataComponents.DAMAGE, 0) + amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            set(DataComponents.DAMAGE, 0);
        } else {
            set(DataComponents.DAMAGE, damage);
        }
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        // An adventure player may not use items on blocks.
        Player player = context.getPlayer();
        if (player != null && !player.mayUseItemAt(context.getClickedPos(), context.getClickedFace(), this)) return InteractionResult.PASS;
        return getItem().useOn(context);
    }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }


    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }

    public boolean isEnchanted() { return !getEnchantments().isEmpty(); }


    public boolean isFoil() { return getItem().isFoil(this); }


    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    public String getDescriptionId() { return getItem().getDescriptionId(this); }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        // Only the name and the item's own lines appear here; Minecraft's tooltip also lists
        // enchantments, attributes and other component lines.
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        if (!isEmpty()) getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }


    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!isSameItem(a, b)) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.patch.equals(b.patch);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || (a.getCount() == b.getCount() && isSameItemSameComponents(a, b));
    }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // An empty stack is written here as air with count 0; Minecraft's save throws on an empty
        // stack.
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", getCount());
        CompoundTag comps = new CompoundTag();
        patch.forEach((type, value) -> {
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (id == null || type.codec() == null) return;
            if (value.isEmpty()) {
                comps.put("!" + id, new CompoundTag());
            } else {
                encode(type, value.get()).ifPresent(t -> comps.put(id.toString(), t));
            }
        });
        if (!comps.isEmpty()) tag.put("components", comps);
        return tag;
    }


    @SuppressWarnings("unchecked")
    private static <T> Optional<Tag> encode(DataComponentType<T> type, Object value) {
        return type.codec().encodeStart(NbtOps.INSTANCE, (T) value).result();
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag c) || !c.contains("id")) return Optional.empty();
        ResourceLocation id = ResourceLocation.tryParse(c.getString("id"));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) return Optional.empty();
        // Air and any count are accepted here; Minecraft's codec rejects air and counts outside 1
        // to 99.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), c.contains("count") ? c.getInt("count") : 1);
        CompoundTag comps = c.getCompound("components");
        for (String key : comps.getAllKeys()) {
            boolean removed = key.startsWith("!");
            ResourceLocation typeId = ResourceLocation.tryParse(removed ? key.substring(1) : key);
            DataComponentType<?> type = typeId == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
            // Unknown component keys and undecodable values are skipped here, where Minecraft's
            // codec fails the whole parse.
            if (type == null || type.codec() == null) continue;
            if (removed) {
                stack.patch.put(type, Optional.empty());
            } else {
                type.codec().parse(NbtOps.INSTANCE, comps.get(key)).result().ifPresent(v -> stack.patch.put(type, Optional.of(v)));
            }
        }
        return Optional.of(stack);
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
