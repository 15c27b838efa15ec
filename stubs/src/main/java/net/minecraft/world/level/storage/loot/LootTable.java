// Stand-in for Minecraft's LootTable (not the real class): pools of weighted entries read from JSON; a roll then passes through the global loot modifiers.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import com.mojang.serialization.*;
import it.unimi.dsi.fastutil.objects.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.predicates.*;
import net.neoforged.neoforge.common.loot.*;
import org.jetbrains.annotations.*;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());
    /**
     * This codec only parses JSON objects and never encodes, whereas Minecraft's works in both
     * directions with any DynamicOps.
     */
    public static final Codec<LootTable> DIRECT_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, LootTable input) {
            return DataResult.error(() -> "Loot tables are only read");
        }

        @Override
        public <T> DataResult<LootTable> parse(DynamicOps<T> ops, T input) {
            if (!(input instanceof JsonObject json)) return DataResult.error(() -> "Loot table must be a JSON object");
            try {
                return DataResult.success(fromJson(json));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Bad loot table: " + e);
            }
        }
    };

    private final List<Pool> pools;
    @Nullable private ResourceLocation lootTableId;

    private LootTable(List<Pool> pools) { this.pools = pools; }

    public void setLootTableId(ResourceLocation id) { this.lootTableId = id; }


    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        return getRandomItems(new LootContext(params, params.getLevel().getRandom(), lootTableId));
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, long seed) {
        RandomSource random = seed == 0L ? params.getLevel().getRandom() : RandomSource.create(seed);
        return getRandomItems(new LootContext(params, random, lootTableId));
    }



    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> rolled = new ObjectArrayList<>();
        getRandomItemsRaw(context, stack -> {
            while (stack.getCount() > stack.getMaxStackSize()) rolled.add(stack.split(stack.getMaxStackSize()));
            if (!stack.isEmpty()) rolled.add(stack);
        });
        ObjectArrayList<ItemStack> loot = rolled;
        for (IGlobalLootModifier modifier : LootModifierManager.getAllLootMods()) loot = modifier.apply(loot, context);
        return loot;
    }

    /**
     * Minecraft guards here against a table reaching itself through nested loot_table entries and
     * logs a warning instead, but this stub has no such guard.
     */
    public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
        for (Pool pool : pools) pool.roll(context, output);
    }

    public static LootTable fromJson(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement p : json.getAsJsonArray("pools")) pools.add(Pool.fromJson(p.getAsJsonObject()));
        }
        return new LootTable(pools);
    }

    private interface Num {
        float get(LootContext ctx);

        static Num fromJson(@Nullable JsonElement e, float fallback) {
            if (e == null) return ctx -> fallback;
            if (e.isJsonPrimitive()) {
                float v = e.getAsFloat();
                return ctx -> v;
            }
            JsonObject o = e.getAsJsonObject();
            String type = o.has("type") ? o.get("type").getAsString() : "minecraft:uniform";
            if (type.endsWith("constant")) {
                float v = o.get("value").getAsFloat();
                return ctx -> v;
            }
            if (type.endsWith("binomial")) {
                Num n = fromJson(o.get("n"), 0), p = fromJson(o.get("p"), 0);
                return ctx -> {
                    int count = 0, trials = (int) n.get(ctx);
                    float chance = p.get(ctx);
                    for (int i = 0; i < trials; i++) if (ctx.getRandom().nextFloat() < chance) count++;
                    return count;
                };
            }
            // Any other provider type, including ones Minecraft reads differently such as score or
            // enchantment level, is taken here as uniform over min and max, each 0 when absent.
            Num min = fromJson(o.get("min"), 0), max = fromJson(o.get("max"), 0);
            return new Num() {
                public float get(LootContext ctx) {
                    float a = min.get(ctx), b = max.get(ctx);
                    return a >= b ? a : a + ctx.getRandom().nextFloat() * (b - a);
                }

                public int getInt(LootContext ctx) {
                    int a = min.getInt(ctx), b = max.getInt(ctx);
                    return a >= b ? a : a + ctx.getRandom().nextInt(b - a + 1);
                }
            };
        }

        default int getInt(LootContext ctx) { return Math.round(get(ctx)); }
    }

    private static List<LootItemCondition> readConditions(JsonObject json) {
        List<LootItemCondition> out = new ArrayList<>();
        if (json.has("conditions")) {
            for (JsonElement c : json.getAsJsonArray("conditions")) out.add(LootItemCondition.fromJson(c.getAsJsonObject()));
        }
        return out;
    }

    private static boolean allPass(List<LootItemCondition> conditions, LootContext ctx) {
        for (LootItemCondition c : conditions) if (!c.test(ctx)) return false;
        return true;
    }

    private static List<BiConsumer<ItemStack, LootContext>> readFunctions(JsonObject json) {
        List<BiConsumer<ItemStack, LootContext>> out = new ArrayList<>();
        if (!json.has("functions")) return out;
        for (JsonElement fe : json.getAsJsonArray("functions")) {
            JsonObject f = fe.getAsJsonObject();
            List<LootItemCondition> conds = readConditions(f);
            String kind = ResourceLocation.parse(f.get("function").getAsString()).getPath();
            boolean add = f.has("add") && f.get("add").getAsBoolean();
            BiConsumer<ItemStack, LootContext> fn = switch (kind) {
                case "set_count" -> {
                    Num count = Num.fromJson(f.get("count"), 1);
                    yield (s, ctx) -> s.setCount((add ? s.getCount() : 0) + count.getInt(ctx));
                }
                case "set_damage" -> {
                    Num dmg = Num.fromJson(f.get("damage"), 1);
                    yield (s, ctx) -> {
                        if (!s.isDamageableItem()) return;
                        float durability = (add ? 1F - (float) s.getDamageValue() / s.getMaxDamage() : 0F) + dmg.get(ctx);
                        s.setDamageValue((int) Math.floor((1F - Math.max(0F, Math.min(1F, durability))) * s.getMaxDamage()));
                    };
                }
                // Every loot function other than set_count and set_damage is read but does nothing
                // in this stub, whereas Minecraft applies it, for example enchanting or naming the
                // stack.
                default -> (s, ctx) -> {};
            };
            out.add((s, ctx) -> { if (allPass(conds, ctx)) fn.accept(s, ctx); });
        }
        return out;
    }

    private record Pool(Num rolls, Num bonusRolls, List<Entry> entries, List<LootItemCondition> conditions,
                        List<BiConsumer<ItemStack, LootContext>> functions) {
        static Pool fromJson(JsonObject json) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("entries")) entries.add(Entry.fromJson(e.getAsJsonObject()));
            return new Pool(Num.fromJson(json.get("rolls"), 1), Num.fromJson(json.get("bonus_rolls"), 0), entries,
                    readConditions(json), readFunctions(json));
        }

        void roll(LootContext ctx, Consumer<ItemStack> output) {
            if (!allPass(conditions, ctx)) return;
            Consumer<ItemStack> out = s -> { functions.forEach(f -> f.accept(s, ctx)); output.accept(s); };
            int n = rolls.getInt(ctx) + (int) Math.floor(bonusRolls.get(ctx) * ctx.getLuck());
            for (int i = 0; i < n; i++) {
                List<Entry> usable = new ArrayList<>();
                int total = 0;
                for (Entry e : entries) {
                    if (e.canRun(ctx) && e.weight(ctx.getLuck()) > 0) {
                        usable.add(e);
                        total += e.weight(ctx.getLuck());
                    }
                }
                if (total == 0) continue;
                int pick = ctx.getRandom().nextInt(total);
                for (Entry e : usable) {
                    pick -= e.weight(ctx.getLuck());
                    if (pick < 0) {
                        e.generate(ctx, out);
                        break;
                    }
                }
            }
        }
    }

    private record Entry(int weight, int quality, List<LootItemCondition> conditions, BiConsumer<LootContext, Consumer<ItemStack>> generator) {
        int weight(float luck) { return Math.max((int) Math.floor(weight + quality * luck), 0); }

        boolean canRun(LootContext ctx) { return allPass(conditions, ctx); }

        void generate(LootContext ctx, Consumer<ItemStack> out) { generator.accept(ctx, out); }

        static Entry fromJson(JsonObject json) {
            String type = ResourceLocation.parse(json.get("type").getAsString()).getPath();
            List<BiConsumer<ItemStack, LootContext>> fns = readFunctions(json);
            BiConsumer<LootContext, Consumer<ItemStack>> gen = switch (type) {
                case "item" -> {
                    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("name").getAsString()));
                    yield (ctx, out) -> {
                        ItemStack s = new ItemStack(item);
                        fns.forEach(f -> f.accept(s, ctx));
                        out.accept(s);
                    };
                }
                case "loot_table" -> {
                    JsonElement v = json.has("value") ? json.get("value") : json.get("name");
                    if (v.isJsonObject()) {
                        LootTable inline = LootTable.fromJson(v.getAsJsonObject());
                        yield (ctx, out) -> inline.getRandomItemsRaw(ctx, withFns(fns, ctx, out));
                    }
                    ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(v.getAsString()));
                    yield (ctx, out) -> ctx.getLevel().getServer().reloadableRegistries().getLootTable(key)
                            .getRandomItemsRaw(ctx, withFns(fns, ctx, out));
                }
                case "tag" -> {
                    TagKey<Item> tag = TagKey.create(Registries.ITEM, ResourceLocation.parse(json.get("name").getAsString()));
                    boolean expand = json.has("expand") && json.get("expand").getAsBoolean();
                    yield (ctx, out) -> {
                        List<Item> items = BuiltInRegistries.ITEM.getTagValues(tag);
                        if (items.isEmpty()) return;
                        // With expand set, Minecraft adds each tag item to the pool as its own
                        // choice with this entry's weight; this stub counts the entry once and
                        // picks one item uniformly.
                        List<Item> chosen = expand ? List.of(items.get(ctx.getRandom().nextInt(items.size()))) : items;
                        for (Item item : chosen) withFns(fns, ctx, out).accept(new ItemStack(item));
                    };
                }
                // Minecraft expands composite entries into their children's choices and picks one
                // by the children's weights, while this stub weighs the composite as one entry and
                // generates each passing child in order, stopping as its type says.
                case "alternatives", "group", "sequence" -> {
                    List<Entry> children = new ArrayList<>();
                    for (JsonElement c : json.getAsJsonArray("children")) children.add(fromJson(c.getAsJsonObject()));
                    yield (ctx, out) -> {
                        for (Entry c : children) {
                            boolean ok = c.canRun(ctx);
                            if (ok) c.generate(ctx, out);
                            if (type.equals("alternatives") && ok) return;
                            if (type.equals("sequence") && !ok) return;
                        }
                    };
                }
                // Other entry types, such as dynamic, generate nothing in this stub, whereas
                // Minecraft's dynamic entry emits the drops supplied with the loot parameters.
                default -> (ctx, out) -> {};
            };
            int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
            int quality = json.has("quality") ? json.get("quality").getAsInt() : 0;
            return new Entry(weight, quality, readConditions(json), gen);
        }

        private static Consumer<ItemStack> withFns(List<BiConsumer<ItemStack, LootContext>> fns, LootContext ctx, Consumer<ItemStack> out) {
            return s -> { fns.forEach(f -> f.accept(s, ctx)); out.accept(s); };
        }
    }
}
