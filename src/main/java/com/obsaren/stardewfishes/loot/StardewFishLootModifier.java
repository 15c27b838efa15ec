package com.obsaren.stardewfishes.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * 낚시 루트 테이블을 서식지 가중치로 교체한다.
 * 1) 전설 판정: 현재 조건에 맞는 전설을 낚시 운에 따라 추첨
 * 2) 잡은 물고기가 있거나 용암 낚시면 현재 조건에 맞는 기본 어종 중 하나로 가중 교체
 * 3) 용암이 아닌 곳에서 쓰레기만 잡힌 경우(물고기 없음)는 건드리지 않음
 */
public class StardewFishLootModifier extends LootModifier {
    public static final MapCodec<StardewFishLootModifier> CODEC =
            RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, StardewFishLootModifier::new));

    /** 전설 기본 등장확률(1%) — 후보 전설들이 이 값을 나눠 가진다 */
    private static final float LEGENDARY_BASE_CHANCE = 0.01f;
    /** 낚시 운 1  = +0.5%p */
    private static final float LEGENDARY_PER_LUCK = 0.005f;

    public StardewFishLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        Entity entity = context.getParamOrNull(LootContextParams.THIS_ENTITY);
        // Only fishing hook loot is changed; any other table this modifier reaches passes through
        // untouched.
        if (!(entity instanceof FishingHook hook)) {
            return loot;
        }

        ServerLevel level = context.getLevel();
        BlockPos pos = hook.blockPosition();
        Holder<Biome> biome = level.getBiome(pos);
        Player angler = hook.getPlayerOwner();
        RandomSource random = context.getRandom();

        // 1) 전설 판정 — 걸렸으면 루트 전체를 전설로 치환
        List<FishEntry> legendaries = FishPool.legendaryCandidates(level, pos, biome, angler);
        if (!legendaries.isEmpty()) {
            // Without an owning player there is no luck bonus, so the base 1% applies. The rod
            // used, in either hand, is the loot's tool.
            int luck = angler != null
                    ? EnchantmentHelper.getFishingLuckBonus(level, context.getParamOrNull(LootContextParams.TOOL), angler) : 0;
            // Luck 3 gives 0.01 + 3 × 0.005 = 0.025, a 2.5% chance shared by all candidates.
            float chance = LEGENDARY_BASE_CHANCE + luck * LEGENDARY_PER_LUCK;
            if (random.nextFloat() < chance) {
                // Legendaries are drawn uniformly; their weights are not used here.
                FishEntry pick = legendaries.get(random.nextInt(legendaries.size()));
                loot.clear();
                loot.add(new ItemStack(pick.item().get()));
                return loot;
            }
        }

        // 2) 물고기가 잡혔거나 용암 낚시일 때만 기본 어종으로 가중 교체
        //    (물고기와 쓰레기가 같이 잡히면 쓰레기도 전부 교체된다)
        boolean caughtFish = loot.stream().anyMatch(stack -> stack.is(ItemTags.FISHES));
        // 용암 낚시는 물고기가 없어도 교체한다
        boolean inLava = Habitat.LAVA.test(level, pos, biome);
        // The legendary roll comes first, so even a junk-only catch can turn legendary.
        if (!caughtFish && !inLava) {
            return loot;
        }
        List<FishEntry> candidates = FishPool.normalCandidates(level, pos, biome, angler);
        if (candidates.isEmpty()) {
            return loot;
        }
        // Needs a mutable list from normalCandidates; if no lava species remains, weightedPick
        // returns null and the loot stays as is.
        if (inLava) {
            // 용암에서는 용암 서식 어종으로 한정
            candidates.removeIf(e -> !e.habitats().contains(Habitat.LAVA));
        }

        FishEntry pick = weightedPick(candidates, random);
        if (pick == null) {
            return loot;
        }
        loot.clear();
        loot.add(new ItemStack(pick.item().get()));
        return loot;
    }

    private static FishEntry weightedPick(List<FishEntry> candidates, RandomSource random) {
        // Weights 5, 3, 2 give total 10: rolls 0–4 pick the first, 5–7 the second, 8–9 the third.
        // A total of zero or less returns null.
        int total = 0;
        for (FishEntry e : candidates) total += e.weight();
        if (total <= 0) return null;
        int roll = random.nextInt(total);
        for (FishEntry e : candidates) {
            roll -= e.weight();
            if (roll < 0) return e;
        }
        return null;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
