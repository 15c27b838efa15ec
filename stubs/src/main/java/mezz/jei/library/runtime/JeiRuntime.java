// Stand-in for JEI's runtime (not the real class): finds @JeiPlugin classes, collects their categories, recipes and catalysts, draws a page.
package mezz.jei.library.runtime;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.*;
import net.minecraft.world.item.*;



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
        for (IModPlugin p : found) p.registerCategories(categoryReg);
        for (IModPlugin p : found) p.registerRecipes(recipeReg);
        for (IModPlugin p : found) p.registerRecipeCatalysts(catalystReg);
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
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                            if (hasMarker(Files.readAllBytes(f))) names.add(className(root.relativize(f).toString()));
                        }
                    }
                } else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
                    try (ZipFile zip = new ZipFile(root.toFile())) {
                        for (ZipEntry e : Collections.list((Enumeration<ZipEntry>) zip.entries())) {
                            if (!e.getName().endsWith(".class") || e.getName().startsWith("mezz/")) continue;
                            try (InputStream in = zip.getInputStream(e)) {
                                if (hasMarker(in.readAllBytes())) names.add(className(e.getName()));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot scan " + entry, e);
            }
        }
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
