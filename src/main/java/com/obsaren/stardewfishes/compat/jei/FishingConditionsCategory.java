/*
 * A JEI recipe category that shows one page per FishEntry: the fish item in an output slot on the
 * left and the catch conditions as text on the right. StardewFishesJeiPlugin constructs it and
 * registers FishPool entries under the FISHING_CONDITIONS type that getRecipeType returns. draw
 * moves a running y downward, drawing up to three wrapped habitat lines and then the season, time
 * and weather lines, each lineHeight apart, plus a legendary line when it applies. A null season
 * set or null time ranges mean the fish has no restriction there.
 */
package com.obsaren.stardewfishes.compat.jei;

import com.obsaren.stardewfishes.compat.SeasonCompat;
import com.obsaren.stardewfishes.loot.FishEntry;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** 물고기별 조건을 보여주는 카테고리: 좌측=물고기 아이콘, 우측=habitat/계절/시간/날씨. */
public class FishingConditionsCategory implements IRecipeCategory<FishEntry> {

    /**
     * Sized for the tallest layout: with three habitat lines, y reaches 72 for the legendary line,
     * which still fits inside 84.
     */
    private static final int WIDTH = 172;
    private static final int HEIGHT = 84;

    private static final int TEXT_X = 28;
    /**
     * 172 - 28 - 4 = 140 px of wrap width; TEXT_X leaves room for the 16 px item slot placed at
     * x=4.
     */
    private static final int TEXT_W = WIDTH - TEXT_X - 4;

    private static final String LANG_PREFIX = "jei.stardew_fishes.";

    /**
     * Colours are ARGB with full alpha; draw strips the alpha byte before using them as a style
     * colour.
     */
    private static final Map<SeasonCompat.Season, Integer> SEASON_COLORS = Map.of(
            SeasonCompat.Season.SPRING, 0xFF1DB100,
            SeasonCompat.Season.SUMMER, 0xFFE08F00,
            SeasonCompat.Season.AUTUMN, 0xFFE04A00,
            SeasonCompat.Season.WINTER, 0xFF2E7FE8);

    private final IDrawable icon;

    public FishingConditionsCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(Items.FISHING_ROD));
    }

    @Override public RecipeType<FishEntry> getRecipeType() { return StardewFishesJeiPlugin.FISHING_CONDITIONS; }
    @Override public Component getTitle() { return Component.translatable(LANG_PREFIX + "category.title"); }
    @Override public IDrawable getIcon() { return icon; }
    @Override public int getWidth() { return WIDTH; }
    @Override public int getHeight() { return HEIGHT; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder b, FishEntry r, IFocusGroup f) {
        // The OUTPUT role lets JEI show this page when a player looks up how to obtain the fish.
        b.addSlot(RecipeIngredientRole.OUTPUT, 4, 4)
                .addItemStack(new ItemStack(r.item().get()));
    }

    @Override
    public void draw(FishEntry r, IRecipeSlotsView v, GuiGraphics g, double mx, double my) {
        Font font = Minecraft.getInstance().font;
        int y = 6;
        final int lineHeight = 11;
        final int textColor = 0xFF404040;

        // Habitat: 포함된 바이옴별 이름을 콤마 나열
        String habitats = r.habitats().stream()
                .map(h -> Component.translatable(LANG_PREFIX + "habitat." + h.name().toLowerCase(Locale.ROOT)).getString())
                .collect(Collectors.joining(", "));
        // The joined biome names fill the habitat translation's argument, and font.split wraps the
        // result to TEXT_W pixels.
        List<FormattedCharSequence> wrapped = font.split(Component.translatable(LANG_PREFIX + "habitat", habitats), TEXT_W);
        // Only the first three wrapped lines are drawn so the fixed HEIGHT still fits the other
        // lines; any further lines are dropped.
        for (int i = 0; i < Math.min(wrapped.size(), 3); i++) {
            g.drawString(font, wrapped.get(i), TEXT_X, y, textColor, false);
            y += lineHeight;
        }

        // 계절 (null = ALL) — 계절별 색 + 볼드
        Component seasonsComp;
        if (r.seasons() == null) {
            seasonsComp = Component.translatable(LANG_PREFIX + "season.all");
        } else {
            MutableComponent mc = Component.empty();
            boolean first = true;
            for (SeasonCompat.Season s : r.seasons()) {
                if (!first) mc.append(Component.literal(", "));
                // The style colour takes plain RGB, so the mask removes the alpha; for example,
                // 0xFF1DB100 becomes 0x1DB100.
                final int rgb = SEASON_COLORS.get(s) & 0xFFFFFF;
                mc.append(Component.translatable(LANG_PREFIX + "season." + s.name().toLowerCase(Locale.ROOT))
                        .withStyle(st -> st.withColor(rgb).withBold(true)));
                first = false;
            }
            seasonsComp = mc;
        }
        g.drawString(font, Component.translatable(LANG_PREFIX + "season", seasonsComp), TEXT_X, y, textColor, false);
        y += lineHeight;

        // 시간 (null = ALL)
        String time;
        if (r.timeRanges() == null) {
            time = Component.translatable(LANG_PREFIX + "time.all").getString();
        } else {
            StringBuilder sb = new StringBuilder();
            // Each range holds a start tick and an end tick shown as "HH:mm~HH:mm"; for example,
            // {0, 6000} becomes "06:00~12:00", and several ranges are joined with commas.
            for (int[] range : r.timeRanges()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(clock(range[0])).append("~").append(clock(range[1]));
            }
            time = sb.toString();
        }
        g.drawString(font, Component.translatable(LANG_PREFIX + "time", time), TEXT_X, y, textColor, false);
        y += lineHeight;

        // 날씨 (rainOnly → 비 / clearOnly → 맑음 / 둘다 false = any)
        String weatherKey = r.rainOnly() ? "weather.rain" : (r.clearOnly() ? "weather.clear" : "weather.any");
        g.drawString(font, Component.translatable(LANG_PREFIX + weatherKey), TEXT_X, y, textColor, false);
        y += lineHeight;

        // 전설: LIGHT_PURPLE 스타일 색 (보라)
        if (r.legendary()) {
            // A non-null gate selects the separate gated legendary text.
            Component legendaryText = r.gate() != null
                    ? Component.translatable(LANG_PREFIX + "legendary.gated").withStyle(ChatFormatting.LIGHT_PURPLE)
                    : Component.translatable(LANG_PREFIX + "legendary").withStyle(ChatFormatting.LIGHT_PURPLE);
            g.drawString(font, legendaryText, TEXT_X, y, 0xFFAA00AA, false);
        }
    }

    /** MC 시각 tick(0=06:00) → HH:mm. */
    private static String clock(int tick) {
        // Tick 0 is 06:00. Tick 13500 gives (13.5 + 6) × 60 = 1170 min, which is 19:30. Tick 18000
        // gives 1440 min, which wraps to 00:00.
        int totalMin = (int) ((tick / 1000.0 + 6.0) * 60.0) % 1440;
        return String.format("%02d:%02d", totalMin / 60, totalMin % 60);
    }
}
