// Stand-in for JEI's runtime (not the real class): finds @JeiPlugin classes, collects their categories, recipes and catalysts, draws a page.
package mezz.jei.library.runtime;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;



@SuppressWarnings("unchecked")
public final class JeiRuntime implements IJeiHelpers, IGuiHelper {
    private static final String MARKER = "Lmezz/jei/api/JeiPlugin;";
    private static JeiRuntime instance;

    private final List<IModPlugin> plugins = new ArrayList<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    public static JeiRuntime getInstance() {
        if (instance == null) {
            instance = new JeiRuntime();
            // Plugins are found by scanning class bytes for the annotation's descriptor rather
            // than through the mod loader's scan data, as JEI does, so classes under mezz/ and
            // net/ are never considered.
            instance.load(findPlugins());
        }
        return instance;
    }

    public void load(List<IModPlugin> found) {
        plugins.addAll(found);
        IRecipeCategoryRegistration categoryReg = new IRecipeCategoryRegistration() {
            @Override public void addRecipeCategories(IRecipeCategory<?>... cats) {
                for (IRecipeCategory<?> c : cats) categories.put(c.getRecipeType(), c);
            }
            @Override public IJeiHelpers getJeiHelpers() { return JeiRuntime.this; }
        };
        IRecipeRegistration recipeReg = new IRecipeRegistration() {
            @Override public <T> void addRecipes(RecipeType<T> type, List<T> list) {
                recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(list);
            }
            @Override public IJeiHelpers getJeiHelpers() { return JeiRuntime.this; }
        };
        IRecipeCatalystRegistration catalystReg = (stack, types) -> {
            for (RecipeType<?> t : types) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(stack);
        };
        // Only three hooks run here, in JEI's relative order, whereas JEI calls more plugin hooks
        // between and after these.
        for (IModPlugin p : found) p.registerCategories(categoryReg);
        for (IModPlugin p : found) p.registerRecipes(recipeReg);
        for (IModPlugin p : found) p.registerRecipeCatalysts(catalystReg);
    }



    public IRecipeCategory<?> getCategory(RecipeType<?> t) { return categories.get(t); }
    public List<Object> getRecipes(RecipeType<?> t) { return recipes.getOrDefault(t, List.of()); }
    public List<ItemStack> getCatalysts(RecipeType<?> t) { return catalysts.getOrDefault(t, List.of()); }

    public static List<IRecipeSlotsView.Slot> layout(IRecipeCategory<?> cat, Object recipe) {
        List<IRecipeSlotsView.Slot> slots = new ArrayList<>();
        ((IRecipeCategory<Object>) cat).setRecipe((role, x, y) -> {
            IRecipeSlotsView.Slot slot = new IRecipeSlotsView.Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() { public IRecipeSlotBuilder addItemStack(ItemStack st) { slot.stacks().add(st); return this; } };
        }, recipe, IFocusGroup.EMPTY);
        return slots;
    }

    public static GuiGraphics drawRecipe(IRecipeCategory<?> cat, Object recipe) {
        var slots = layout(cat, recipe);
        GuiGraphics g = new GuiGraphics(Math.max(cat.getWidth(), 256), cat.getHeight(), 4); // page, room to its right as in JEI's window
        g.fill(0, 0, cat.getWidth(), cat.getHeight(), 0xFFC6C6C6);
        for (IRecipeSlotsView.Slot s : slots) {
            g.fill(s.x() - 1, s.y() - 1, s.x() + 17, s.y() + 17, 0xFF8B8B8B);
            if (!s.stacks().isEmpty()) g.renderItem(s.stacks().get(0), s.x(), s.y());
        }
        ((IRecipeCategory<Object>) cat).draw(recipe, () -> slots, g, 0, 0);
        return g;
    }

    private static String ids(List<ItemStack> stacks) {
        return stacks.stream().map(st -> String.valueOf(BuiltInRegistries.ITEM.getKey(st.getItem()))).collect(Collectors.joining(" "));
    }

    /** Console: no item lists each category; an item id prints and draws its pages, saving PNGs. */
    public void show(String item) {
        categories.forEach((type, cat) -> {
            List<Object> list = getRecipes(type);
            if (item == null) System.out.printf("category %s \"%s\": %d pages, catalysts: %s%n  outputs: %s%n", type.uid(), cat.getTitle().getString(),
                    list.size(), ids(getCatalysts(type)), list.stream().map(r -> ids(layout(cat, r).get(0).stacks())).collect(Collectors.joining(", ")));
            int n = 0;
            for (Object r : item == null ? List.of() : list) {
                var slots = layout(cat, r);
                if (slots.stream().noneMatch(sl -> (" " + ids(sl.stacks()) + " ").contains(" " + item + " "))) continue;
                System.out.printf("page %d of %s:%n", ++n, type.uid());
                slots.forEach(sl -> System.out.printf("  slot %s at %d,%d: %s%n", sl.role(), sl.x(), sl.y(), ids(sl.stacks())));
                GuiGraphics g = drawRecipe(cat, r);
                g.log().forEach(l -> System.out.println("  " + l));
                Path png = Path.of(System.getProperty("java.io.tmpdir"), "jei_" + item.replace(':', '_') + "_" + n + ".png");
                try { g.savePng(png); } catch (IOException x) { throw new UncheckedIOException(x); }
                System.out.println("  saved " + png);
            }
        });
    }

    @Override public IGuiHelper getGuiHelper() { return this; }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return new IDrawable() {
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public void draw(GuiGraphics g, int x, int y) {}
        };
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new IDrawable() {
            @Override public int getWidth() { return 16; }
            @Override public int getHeight() { return 16; }
            @Override public void draw(GuiGraphics g, int x, int y) { g.renderItem(stack, x, y); }
        };
    }

    static List<IModPlugin> findPlugins() {
        TreeSet<String> names = new TreeSet<>();
        net.neoforged.fml.loading.ClasspathScanner.visit("", true, (name, open) -> {
            if (!name.endsWith(".class") || name.startsWith("mezz/") || name.startsWith("net/")) return;
            try (InputStream in = open.open()) {
                if (hasMarker(in.readAllBytes())) names.add(className(name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        List<IModPlugin> found = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name, false, JeiRuntime.class.getClassLoader());
                if (c.isAnnotationPresent(mezz.jei.api.JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)) {
                    found.add((IModPlugin) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create JEI plugin " + name, e);
            }
        }
        return found;
    }

    private static boolean hasMarker(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1).contains(MARKER);
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.').replace('\\', '.');
    }
}
