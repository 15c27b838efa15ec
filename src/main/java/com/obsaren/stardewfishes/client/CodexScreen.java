package com.obsaren.stardewfishes.client;

import com.obsaren.stardewfishes.codex.CodexEntries;
import com.obsaren.stardewfishes.codex.CodexSeasonFilter;
import com.obsaren.stardewfishes.loot.FishEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

/** 물고기 도감 — 좌 목록 + 우 상세. 계절 탭 + 목록 scrollbar. */
public class CodexScreen extends Screen {
    /**
     * Panel size in GUI pixels. init() centres the panel with these, and every geometry helper
     * below is measured from left/top.
     */
    private static final int PANEL_W = 340;
    private static final int PANEL_H = 220;
    private static final int HEADER_H = 24;
    private static final int TAB_H = 16;
    private static final int ROW_H = 18;
    private static final int LIST_W = 150; // 좌 목록 폭
    private static final int SB_W = 5; // 목록 scrollbar 폭

    // ── 색 팔레트 ─────────────────────────────────────────────
    private static final int C_PAGE       = 0xFFFBF6EA; // 페이지 base — 따뜻한 cream
    private static final int C_PAGE_ALT   = 0xFFF4EDDA; // 좌측 목록 zebra 줄무늬
    private static final int C_PAGE_EDGE  = 0xFFE8DCC4; // 제본 ridge / 가장자리 그림자
    private static final int C_HEADER     = 0xFF6B4E2E; // 헤더 base — 짙은 brown
    private static final int C_HEADER_2   = 0xFF876440; // 헤더 안쪽 하이라이트
    private static final int C_BORDER     = 0xFF93714A; // 외곽 border — gold
    private static final int C_BORDER_D   = 0xFF3E2C18; // 외곽 그림자
    private static final int C_TAB_IDLE   = 0xFF8A6A42; // 비선택 탭 base
    private static final int C_TAB_HOV    = 0xFF9A7A50; // 비선택 탭 hover
    private static final int C_TAB_SEL    = 0xFF463218; // 선택 탭 base (brown 톤)
    private static final int C_SPINE_D    = 0xFFB39B6E; // 제본 spine 어두운 면
    private static final int C_SB_TRACK   = 0xFFC9B68C; // scrollbar 트랙
    private static final int C_INK        = 0xFF2E2414; // 본문 잉크
    private static final int C_INK_DIM    = 0xFF8A7A5C; // 흐린 텍스트
    private static final int C_QMARK      = 0xFFB6A684; // "???" 텍스트
    private static final int C_ROW_HOV    = 0x18000000; // 행 hover (옅은 검정)
    private static final int C_ROW_SEL    = 0x22000000; // 선택 행 (조금 더 진함)
    private static final int C_SB_FG      = 0xFF93714A; // scrollbar thumb (gold)
    private static final int C_SB_FG_H    = 0xFFA9855A; // thumb hover / 드래그 중

    /** 상세 화면 계절명 텍스트 색. */
    private static final java.util.Map<com.obsaren.stardewfishes.compat.SeasonCompat.Season, Integer> SEASON_COLORS =
            java.util.Map.of(
                    com.obsaren.stardewfishes.compat.SeasonCompat.Season.SPRING, 0x1DB100,
                    com.obsaren.stardewfishes.compat.SeasonCompat.Season.SUMMER, 0xE08F00,
                    com.obsaren.stardewfishes.compat.SeasonCompat.Season.AUTUMN, 0xE04A00,
                    com.obsaren.stardewfishes.compat.SeasonCompat.Season.WINTER, 0x2E7FE8);

    /**
     * Full-alpha ARGB accents for the selected tab and its label. Any tab that is not a season,
     * ALL included, falls to the default.
     */
    private static int seasonAccent(CodexSeasonFilter.Tab t) {
        return switch (t) {
            case SPRING -> 0xFF3DD120;
            case SUMMER -> 0xFFFFAE1A;
            case AUTUMN -> 0xFFFF6A20;
            case WINTER -> 0xFF4E9FFF;
            default -> 0xFFF2E6C8;
        };
    }

    /** 선택 행 stripe 색. ALL 탭은 별도 색. */
    private static int seasonBar(CodexSeasonFilter.Tab t) {
        return t == CodexSeasonFilter.Tab.ALL ? 0xFFC8A860 : seasonAccent(t);
    }

    /**
     * Set in init(), which runs again on every resize, so these always match the current screen
     * size.
     */
    private int left;
    private int top;
    private int scroll = 0;
    private CodexEntries.Entry selected = null;
    private CodexSeasonFilter.Tab tab = CodexSeasonFilter.Tab.ALL;
    /**
     * Entries of the current tab only. rebuildView() replaces it together with scroll and
     * cachedTotal, so those three must change together.
     */
    private List<CodexEntries.Entry> view = new ArrayList<>();
    private boolean draggingSb = false;
    /**
     * Distance from the thumb top to the grab point. It stays fixed during a drag so the thumb
     * moves with the cursor without jumping.
     */
    private int dragOffset = 0; // 드래그 시작 시 thumb 안에서 잡은 위치 오프셋
    /** CodexConditions.forItem 결과 캐시 — render마다 재계산 방지. */
    private List<FishEntry> cachedConditions;
    /**
     * Compared by identity in renderDetail. Conditions are fetched again only when a different
     * Entry object is selected.
     */
    private CodexEntries.Entry cachedConditionsFor;
    /**
     * Same as view.size() after rebuildView(). It is only valid while view is not replaced
     * elsewhere.
     */
    private int cachedTotal = 0;
    /** 미발견 물고기 실루엣 PNG 경로 캐시 (textures/item/silhouette/&lt;path&gt;.png). */
    private final java.util.Map<CodexEntries.Entry, ResourceLocation> silhouetteCache = new java.util.HashMap<>();
    // init 에서 탭 라벨 컴포넌트와 너비를 1회 계산해 array 에 보관.
    private Component[] tabLabels;
    private int[] tabLabelWidths;

    public CodexScreen() { super(Component.translatable("codex.stardew_fishes.title")); }

    @Override
    protected void init() {
        // init runs again on each resize; only the first run resets the list and plays the sound.
        boolean opening = tabLabels == null;
        // If the screen is smaller than the panel, these go negative and the panel runs off the
        // edge.
        left = (width - PANEL_W) / 2;
        top = (height - PANEL_H) / 2;
        // Labels and widths are indexed like CodexSeasonFilter.TABS, and render() reads them by
        // that same index. They are built here because font is available once init runs.
        tabLabels = new Component[CodexSeasonFilter.TABS.length];
        tabLabelWidths = new int[CodexSeasonFilter.TABS.length];
        for (int i = 0; i < CodexSeasonFilter.TABS.length; i++) {
            tabLabels[i] = Component.translatable(CodexSeasonFilter.TABS[i].langKey());
            tabLabelWidths[i] = font.width(tabLabels[i]);
        }
        if (opening) {
            rebuildView();
            playSound(SoundEvents.BOOK_PAGE_TURN, 0.8f); // 도감 열기
        }
    }

    /**
     * The current selection is kept even if the new tab's list does not contain it, so the detail
     * pane still shows it.
     */
    private void rebuildView() {
        view = CodexEntries.all().stream()
                .filter(e -> CodexSeasonFilter.matches(e.item(), tab))
                .collect(Collectors.toList());
        scroll = 0; // 탭 전환 시 스크롤 초기화
        cachedTotal = view.size(); // 목록 크기 캐시
    }

    private void playSound(SoundEvent e, float pitch) {
        // minecraft is null until the screen is attached, so sounds are skipped before then.
        if (minecraft != null) minecraft.getSoundManager().play(SimpleSoundInstance.forUI(e, pitch));
    }

    @Override
    protected void renderBlurredBackground(float partialTick) {} // blur 없음

    /** 표시 이름 — codex 전용 번역 키가 있으면 그 명칭, 없으면 일반 이름. */
    private Component fishName(CodexEntries.Entry e) {
        String ck = e.codexNameKey();
        // The codex-specific key wins only if a translation exists for it. Otherwise the normal
        // item name is used.
        return I18n.exists(ck) ? Component.translatable(ck) : Component.translatable(e.nameKey());
    }

    /** 실루엣 텍스처 경로 — stardew_fishes:textures/item/silhouette/<path>.png. */
    private ResourceLocation silhouette(CodexEntries.Entry e) {
        // computeIfAbsent로 path 문자열 결합을 1회로 제한
        return silhouetteCache.computeIfAbsent(e, k -> ResourceLocation.fromNamespaceAndPath(
                "stardew_fishes", "textures/item/silhouette/" + k.id().getPath() + ".png"));
    }

    private void drawSilhouette(GuiGraphics g, CodexEntries.Entry e, int x, int y) {
        // Draws the whole 16x16 texture 1:1, starting at UV 0,0.
        g.blit(silhouette(e), x, y, 0f, 0f, 16, 16, 16, 16);
    }

    private void leatherFrame(GuiGraphics g, int x0, int y0, int x1, int y1) {
        // Three nested fills, each 1 px smaller, painted in this order. The result is a dark outer
        // line, a gold band and a dark inner line. The page fill then covers the interior.
        g.fill(x0 - 3, y0 - 3, x1 + 3, y1 + 3, C_BORDER_D); // 그림자
        g.fill(x0 - 2, y0 - 2, x1 + 2, y1 + 2, C_BORDER);   // 가죽 프레임
        g.fill(x0 - 1, y0 - 1, x1 + 1, y1 + 1, C_BORDER_D); // 안쪽 얇은 선
    }

    // ── geometry helpers ──────────────────────────────────────
    // 좌측 목록 패널 = LIST_W 안에 목록 + SB_W(scrollbar 영역).
    private int listTop()      { return top + HEADER_H + TAB_H; }
    private int listBottom()   { return top + PANEL_H - 4; }
    /**
     * Rows end here, left of the 1 px boundary line and the scrollbar that starts at sbX() =
     * listRight() + 1.
     */
    private int listRight()    { return left + LIST_W - SB_W - 2; }
    // 가시 영역 높이. content 가 이보다 길 때만 scrollbar 표시/활성.
    private int viewH()        { return listBottom() - listTop() - 2; }
    private int contentH()     { return view.size() * ROW_H; }
    private int maxScroll()    { return Math.max(0, contentH() - viewH()); }
    private boolean hasScroll(){ return contentH() > viewH(); }
    // Thumb 크기 = 가시 비율 (최소 16px).
    private int thumbH()       { return Math.max(16, (int) (viewH() * ((float) viewH() / contentH()))); }
    /**
     * The thumb travels over viewH - thumbH. Example: 174 - 84 = 90 px, so scroll = maxScroll
     * (186) puts the thumb at listTop+1+90.
     */
    private int thumbY()       {
        int ms = maxScroll();
        return listTop() + 1 + (ms > 0 ? (int) ((viewH() - thumbH()) * ((float) scroll / ms)) : 0);
    }
    private int sbX()          { return left + LIST_W - SB_W - 1; }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // 남아 있는 shader 색 상태를 reset.
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        // 배경: 화면을 어둡게 (blur 없음).
        g.fill(0, 0, width, height, 0x90000000);

        // 책 외곽 — 가죽 프레임
        leatherFrame(g, left, top, left + PANEL_W, top + PANEL_H);
        // 책 페이지 base (cream)
        g.fill(left, top, left + PANEL_W, top + PANEL_H, C_PAGE);
        // 헤더 (가죽 커버) — base + 위쪽 highlight band + bottom edge
        g.fill(left, top, left + PANEL_W, top + HEADER_H, C_HEADER);
        g.fill(left, top + 1, left + PANEL_W, top + 2, C_HEADER_2);
        g.fill(left, top + HEADER_H - 1, left + PANEL_W, top + HEADER_H, C_BORDER_D);
        int total = cachedTotal;       // 현재 탭 목록 크기
        // Counted every frame against the client cache, so a new discovery shows without
        // rebuilding the view.
        int discovered = (int) view.stream().filter(e -> ClientCodexCache.has(e.id())).count();
        // total > 0 keeps an empty tab from counting as complete.
        boolean complete = total > 0 && discovered == total;
        g.drawString(font, Component.translatable("codex.stardew_fishes.title").withStyle(net.minecraft.ChatFormatting.BOLD),
                left + 9, top + 8, 0xFFF6EBCF, true);
        // 진행률 미니바 — 발견 수 / 전체.
        int barX = left + PANEL_W - 92;
        int barY = top + 9;
        int barW = 84;
        int barH = 6;
        g.fill(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, C_BORDER_D); // 가죽 톤 외곽
        g.fill(barX, barY, barX + barW, barY + barH, 0xFF2A2014);                 // 어두운 트랙
        // Example: 5 of 20 found gives 84 * 0.25 = 21 px filled.
        int filled = total > 0 ? (int) (barW * ((float) discovered / total)) : 0;
        // 채움색: 완성 → 금색, 미완 → 녹색
        int barCol = complete ? 0xFFFFD23A : 0xFF7BC85A;
        g.fill(barX, barY, barX + filled, barY + barH, barCol);
        g.fill(barX, barY, barX + filled, barY + 1, 0x55FFFFFF); // 위쪽 highlight
        String cnt = discovered + " / " + total;
        // 카운터 색: 완성 → 금색, 미완 → 밝은 베이지. 그림자로 가죽 위에서 명료.
        int cntColor = complete ? 0xFFFFE27A : 0xFFE0D2B2;
        // Right-aligned to the bar's right edge, just below it.
        g.drawString(font, cnt, barX + barW - font.width(cnt), barY + barH + 1, cntColor, true);

        int listTop = listTop();
        int listBottom = listBottom();

        // ── 계절 탭 (책갈피) ──────────────────────────────────
        int tabY = top + HEADER_H;
        // Integer division: any remainder pixels at the panel's right edge get no tab. The
        // mouseClicked index check rejects clicks there.
        int tabW = PANEL_W / CodexSeasonFilter.TABS.length;
        for (int i = 0; i < CodexSeasonFilter.TABS.length; i++) {
            CodexSeasonFilter.Tab t = CodexSeasonFilter.TABS[i];
            int tx = left + i * tabW;
            // A 1 px gap is left between tabs. Hover ignores the gap, but mouseClicked counts it
            // as part of the tab on its left.
            int tw = tabW - 1;
            boolean sel = t == tab;
            boolean hov = mouseX >= tx && mouseX < tx + tw && mouseY >= tabY && mouseY < tabY + TAB_H;
            // 비선택 탭은 base → hover 시 약간 밝게. 선택 탭은 어두운 base.
            int bg = sel ? C_TAB_SEL : (hov ? C_TAB_HOV : C_TAB_IDLE);
            g.fill(tx, tabY, tx + tw, tabY + TAB_H, bg);
            if (sel) {
                // 선택 탭: 네 변에 계절 색 테두리
                int c = seasonAccent(t);
                g.fill(tx, tabY, tx + tw, tabY + 2, c);                // top
                g.fill(tx, tabY + TAB_H - 2, tx + tw, tabY + TAB_H, c); // bottom
                g.fill(tx, tabY, tx + 2, tabY + TAB_H, c);             // left
                g.fill(tx + tw - 2, tabY, tx + tw, tabY + TAB_H, c);   // right
            } else {
                g.fill(tx, tabY + TAB_H - 1, tx + tw, tabY + TAB_H, C_BORDER_D);
            }
            // 라벨: 미리 계산한 컴포넌트/너비 재활용.
            Component label = tabLabels[i];
            int lw = tabLabelWidths[i];
            // 선택 탭만 텍스트 그림자 (가독성), 비선택 탭은 평면
            g.drawString(font, label, tx + (tabW - lw) / 2, tabY + 4,
                    sel ? seasonAccent(t) : 0xFFEDE0C2, sel);
        }

        // ── 좌 리스트 가장자리 / spine ──
        // 좌측 가장자리 그림자
        g.fill(left, listTop, left + 1, listBottom, 0x14000000);
        g.fill(left + 1, listTop, left + 2, listBottom, 0x0A000000);
        // 중앙 spine — 3-band (list ↔ detail 분리선, 책 제본 ridge 톤)
        int spineX = left + LIST_W;
        g.fill(spineX - 1, listTop, spineX, listBottom, C_SPINE_D);  // dark
        g.fill(spineX,     listTop, spineX + 1, listBottom, 0xFFF8F0DA); // light center
        g.fill(spineX + 1, listTop, spineX + 2, listBottom, C_SPINE_D);  // dark
        // 목록 / scrollbar 영역 경계선.
        int sbBoundX = listRight();
        g.fill(sbBoundX, listTop, sbBoundX + 1, listBottom, C_PAGE_EDGE);

        // ── 좌 리스트 본문 (scissor) ─────────────────────────
        g.enableScissor(left, listTop, listRight(), listBottom);
        int y = listTop + 2 - scroll;
        int rowIndex = 0;
        for (CodexEntries.Entry e : view) {
            // Rows off screen are skipped but still advance y and rowIndex, so zebra parity
            // follows the list position, not the visible position.
            if (y + ROW_H < listTop || y > listBottom) { y += ROW_H; rowIndex++; continue; }
            boolean disc = ClientCodexCache.has(e.id());
            // The mouseY >= listTop check stops a row partly scrolled above the list from taking
            // hover.
            boolean hovered = mouseX >= left && mouseX < listRight() && mouseY >= y && mouseY < y + ROW_H && mouseY >= listTop;
            // zebra 줄무늬 — 홀수 행은 살짝 다른 크림 톤
            if (rowIndex % 2 == 1) {
                g.fill(left, y, listRight(), y + ROW_H, C_PAGE_ALT);
            }
            // hover/선택 액센트 — 단색 fill. 선택은 hover보다 살짝 진하게.
            if (e == selected) g.fill(left, y, listRight(), y + ROW_H, C_ROW_SEL);
            else if (hovered)  g.fill(left, y, listRight(), y + ROW_H, C_ROW_HOV);
            // 선택 행: 좌측 끝에 탭 색 액센트 stripe
            if (e == selected) g.fill(left, y, left + 3, y + ROW_H, seasonBar(tab));
            // 아이콘 + 이름
            if (disc) {
                g.renderItem(new ItemStack(e.item()), left + 6, y + 1);
                g.drawString(font, fishName(e), left + 26, y + 5, C_INK, false);
            } else {
                drawSilhouette(g, e, left + 6, y + 1);
                g.drawString(font, "???", left + 26, y + 5, C_QMARK, false);
            }
            y += ROW_H;
            rowIndex++;
        }
        g.disableScissor();

        // ── 목록 스크롤바 — 스크롤이 필요할 때만 표시. ──
        if (hasScroll()) {
            int sbX = sbX();
            g.fill(sbX, listTop + 1, sbX + SB_W, listBottom, C_SB_TRACK);
            g.fill(sbX, listTop + 1, sbX + 1, listBottom, C_PAGE_EDGE); // 좌측 shade
            int ty = thumbY();
            int th = thumbH();
            // thumb — hover 또는 드래그 중이면 살짝 밝게
            boolean sbHov = mouseX >= sbX && mouseX < sbX + SB_W && mouseY >= ty && mouseY < ty + th;
            g.fill(sbX, ty, sbX + SB_W, ty + th, (sbHov || draggingSb) ? C_SB_FG_H : C_SB_FG);
            g.fill(sbX, ty, sbX + SB_W, ty + 1, 0x55FFFFFF);  // highlight
            g.fill(sbX, ty + th - 1, sbX + SB_W, ty + th, 0x44000000); // shadow
        }

        // ── 우 상세 ───────────────────────────────────────────
        renderDetail(g, listTop);
    }

    private void renderDetail(GuiGraphics g, int listTop) {
        int dx = left + LIST_W + 12;
        int dy = listTop + 8;
        // 상세 패널 — 페이지 background 그대로 (별도 card 없이 페이지 자체가 패널)
        int wrapW = 166; // 상세 텍스트 wrap 폭
        // With nothing selected, only the hint is drawn.
        if (selected == null) {
            g.drawString(font, Component.translatable("codex.stardew_fishes.select_hint"), dx, dy, C_INK_DIM, false);
            return;
        }
        boolean disc = ClientCodexCache.has(selected.id());
        if (!disc) {
            // 미발견: 실루엣 + ??? + 안내 문구만.
            drawSilhouette(g, selected, dx, dy - 2);
            g.drawString(font, "???", dx + 22, dy + 3, C_INK_DIM, false);
            int yy = dy + 22;
            for (var line : font.split(Component.translatable("codex.stardew_fishes.undiscovered"), wrapW)) {
                g.drawString(font, line, dx, yy, C_QMARK, false);
                yy += 12;
            }
            return;
        }
        // 1) 헤더 — 1.6배 아이콘 + BOLD 이름
        g.pose().pushPose();
        g.pose().translate(dx, dy - 4, 0);
        g.pose().scale(1.6f, 1.6f, 1f);
        g.renderItem(new ItemStack(selected.item()), 0, 0);
        g.pose().popPose();
        g.drawString(font, fishName(selected).copy().withStyle(net.minecraft.ChatFormatting.BOLD),
                dx + 32, dy + 6, C_INK, false);

        int wy = dy + 30;
        // 2) 설명 — wrap
        Component desc = Component.translatable(selected.descKey());
        for (var line : font.split(desc, wrapW)) {
            g.drawString(font, line, dx, wy, 0xFF5A4A30, false);
            wy += 11;
        }
        wy += 4;
        // 3) 구분선 (얇은 dark+light)
        g.fill(dx, wy, dx + wrapW, wy + 1, C_PAGE_EDGE);
        g.fill(dx, wy + 1, dx + wrapW, wy + 2, 0x66FFFFFF);
        wy += 7;
        // 4) 획득 정보 — FishEntry 한 개 = 한 그룹. 같은 종이 여러 서식지(멀티 레코드)면 모두 나열.
        if (cachedConditionsFor != selected) {
            cachedConditions = CodexConditions.forItem(selected.item());
            cachedConditionsFor = selected;
        }
        // forItem must return a non-null list. An empty list shows the no-data line and stops.
        if (cachedConditions.isEmpty()) {
            g.drawString(font, Component.translatable("codex.stardew_fishes.no_data"), dx, wy, C_INK_DIM, false);
            return;
        }
        final String langPrefix = "jei.stardew_fishes.";
        for (var fe : cachedConditions) {
            // 서식지 — 복수면 ", " 연결.
            String habs = fe.habitats().stream()
                    .map(h -> Component.translatable(langPrefix + "habitat." + h.name().toLowerCase(Locale.ROOT)).getString())
                    .collect(Collectors.joining(", "));
            for (var line : font.split(Component.translatable(langPrefix + "habitat", habs), wrapW)) {
                g.drawString(font, line, dx, wy, C_INK, false); wy += 11;
            }
            // 계절: 레이블은 잉크색, 값(계절명)만 계절별 색.
            Component seasonVal;
            // Null seasons means all seasons.
            if (fe.seasons() == null) {
                seasonVal = Component.translatable(langPrefix + "season.all").withStyle(s -> s.withColor(0x6A5A3E));
            } else {
                MutableComponent v = Component.empty();
                boolean first = true;
                for (var s : fe.seasons()) {
                    if (!first) v.append(Component.literal(", ").withStyle(st -> st.withColor(0x7A6A4E)));
                    // Unboxing needs every Season to be a key in SEASON_COLORS. A missing key
                    // would throw here.
                    int rgb = SEASON_COLORS.get(s);
                    v.append(Component.translatable(langPrefix + "season." + s.name().toLowerCase(Locale.ROOT))
                            .withStyle(st -> st.withColor(rgb).withBold(true)));
                    first = false;
                }
                seasonVal = v;
            }
            g.drawString(font, Component.translatable(langPrefix + "season", seasonVal), dx, wy, C_INK, false); wy += 11;
            // 시간대
            String timeStr;
            // Null timeRanges means any time. Each range is {startTick, endTick}.
            if (fe.timeRanges() == null) {
                timeStr = Component.translatable(langPrefix + "time.all").getString();
            } else {
                StringBuilder sb = new StringBuilder();
                for (var r : fe.timeRanges()) {
                    if (sb.length() > 0) sb.append(", ");
                    sb.append(clock(r[0])).append("~").append(clock(r[1]));
                }
                timeStr = sb.toString();
            }
            g.drawString(font, Component.translatable(langPrefix + "time", timeStr), dx, wy, C_INK, false); wy += 11;
            // 날씨
            String weatherKey = fe.rainOnly() ? "weather.rain" : fe.clearOnly() ? "weather.clear" : "weather.any";
            g.drawString(font, Component.translatable(langPrefix + weatherKey), dx, wy, C_INK, false); wy += 11;
            // 전설 라벨
            if (fe.legendary()) {
                // A non-null gate switches the legendary label to the gated variant.
                g.drawString(font, Component.translatable(fe.gate() != null ? langPrefix + "legendary.gated" : langPrefix + "legendary")
                        .withStyle(net.minecraft.ChatFormatting.DARK_PURPLE), dx, wy, 0xFF8A2BE2, false); wy += 11;
            }
            wy += 4; // 그룹 사이 여백
        }
    }

    /** 게임 틱 → 시각 HH:MM (틱 0 = 06:00, 하루 1440분으로 순환). */
    private static String clock(int tick) {
        // One hour is 1000 ticks. Examples: 0 gives 06:00, 13500 gives 19:30, and 18000 gives 1440
        // % 1440, which is 00:00.
        int totalMinutes = (int) ((tick / 1000.0 + 6) * 60.0) % 1440;
        return String.format("%02d:%02d", totalMinutes / 60, totalMinutes % 60);
    }

    /** 마우스 Y(잡은 위치 오프셋 보정)로부터 scroll 역산. 트랙 시작은 thumbY 계산과 동일하게 listTop+1. */
    private void scrollToThumb(double mouseY) {
        // Inverse of thumbY(). Example: track 90, maxScroll 186, rel 45 gives round(0.5 * 186) =
        // 93. The result is clamped to [0, maxScroll].
        int ms = maxScroll();
        if (ms <= 0) return;
        int track = viewH() - thumbH();
        if (track <= 0) return;
        int rel = (int) (mouseY - dragOffset - (listTop() + 1));
        scroll = Math.max(0, Math.min(ms, Math.round((float) rel / track * ms)));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // 목록 scrollbar — thumb 클릭 = 드래그 시작, 트랙 클릭 = jump scroll
        // (스크롤이 필요할 때만 의미 있어서 hasScroll 일 때만 활성화.)
        if (hasScroll()) {
            int sbX = sbX();
            int ty = thumbY();
            int th = thumbH();
            // A click on the thumb only starts the drag, keeping the grab point.
            if (mouseX >= sbX && mouseX < sbX + SB_W && mouseY >= ty && mouseY < ty + th) {
                draggingSb = true;
                dragOffset = (int) (mouseY - ty);
                return true;
            }
            // A click on the track centres the thumb on the cursor (offset th/2), jumps there, and
            // keeps dragging.
            if (mouseX >= sbX && mouseX < sbX + SB_W && mouseY >= listTop() && mouseY < listBottom()) {
                draggingSb = true;
                dragOffset = th / 2;
                scrollToThumb(mouseY);
                return true;
            }
        }
        int tabY = top + HEADER_H;
        int tabW = PANEL_W / CodexSeasonFilter.TABS.length;
        if (mouseY >= tabY && mouseY < tabY + TAB_H) {
            // Double division then floor, so clicks left of the panel give a negative index, and
            // both out-of-range cases are rejected.
            int idx = (int) Math.floor((mouseX - left) / tabW);
            if (idx >= 0 && idx < CodexSeasonFilter.TABS.length) {
                CodexSeasonFilter.Tab nt = CodexSeasonFilter.TABS[idx];
                // Clicking the current tab does nothing, which keeps scroll from resetting.
                if (nt != tab) { tab = nt; rebuildView(); playSound(SoundEvents.BOOK_PAGE_TURN, 1.0f); } // 같은 탭 클릭은 무시
                return true;
            }
        }
        int lt = listTop();
        if (mouseX >= left && mouseX < listRight() && mouseY >= lt && mouseY < listBottom()) {
            // Rows start at lt+2-scroll. Example: scroll 0 and a click at lt+20 gives 18/18 = row
            // 1.
            int idx = (int) ((mouseY - (lt + 2 - scroll)) / ROW_H);
            if (idx >= 0 && idx < view.size()) { selected = view.get(idx); playSound(SoundEvents.UI_BUTTON_CLICK.value(), 1.2f); return true; } // 행 선택
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The drag follows the cursor even outside the scrollbar until release.
        if (draggingSb) { scrollToThumb(mouseY); return true; }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Release clears the drag for any mouse button.
        draggingSb = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double dx, double dy) {
        // One wheel notch scrolls one row (18 px). A positive dy scrolls up. The event is always
        // consumed, wherever the cursor is.
        scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) (dy * ROW_H)));
        return true;
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
