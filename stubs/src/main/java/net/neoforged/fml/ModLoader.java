// Stand-in for FML's ModLoader (not the real class): finds @Mod and @EventBusSubscriber classes on the classpath, builds each mod and fires the registry events.
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.*;
import java.util.*;

public final class ModLoader {
    private static final List<String> SKIP = List.of("net/minecraft/", "net/neoforged/", "com/mojang/", "software/bernie/",
            "mezz/jei/", "sereneseasons/", "org/", "com/google/", "it/unimi/", "net/jodah/", "io/", "META-INF/");
    private static final byte[] MOD_DESC = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SUB_DESC = "Lnet/neoforged/fml/common/EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);

    private static Dist dist;

    private ModLoader() {}


    public static synchronized void loadMods(Dist side) {
        if (dist != null) return;
        dist = side;
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : scanClasses()) {
            Class<?> c;
            try {
                c = Class.forName(name, false, ModLoader.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(side)) mods.add(c);
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) subscribers.add(c);
        }
        mods.sort(Comparator.comparingInt(c -> c.getAnnotation(Mod.class).dist().length == 1 ? 1 : 0));
        for (Class<?> c : mods) {
            String id = c.getAnnotation(Mod.class).value();
            ModContainer container = ModList.get().getModContainerById(id).orElse(null);
            if (container == null) {
                container = new ModContainer(id, BusBuilder.builder().markerType(IModBusEvent.class).build());
                ModList.get().add(container);
            }
            construct(c, container);
        }
        for (Class<?> c : subscribers) subscribe(c, c.getAnnotation(EventBusSubscriber.class));
    }

    private static List<String> scanClasses() {
        List<String> out = new ArrayList<>();
        ClasspathScanner.visit("", true, (name, opener) -> {
            if (!name.endsWith(".class") || name.contains("$") || SKIP.stream().anyMatch(name::startsWith)) return;
            try (InputStream in = opener.open()) {
                byte[] bytes = in.readAllBytes();
                // Matching the raw descriptor bytes takes the place of FML's annotation scan data.
                // A class listed here is still filtered through getAnnotation in loadMods.
                if (indexOf(bytes, MOD_DESC) >= 0 || indexOf(bytes, SUB_DESC) >= 0)
                    out.add(name.substring(0, name.length() - 6).replace('/', '.'));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + name, e);
            }
        });
        return out;
    }

    private static int indexOf(byte[] data, byte[] pat) {
        outer:
        for (int i = 0; i + pat.length <= data.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void construct(Class<?> c, ModContainer container) {
        Constructor<?> ctor = c.getDeclaredConstructors()[0];
        Object[] args = new Object[ctor.getParameterCount()];
        Class<?>[] types = ctor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (types[i] == IEventBus.class) args[i] = container.getEventBus();
            else if (types[i] == ModContainer.class) args[i] = container;
            else if (types[i] == Dist.class) args[i] = dist;
            else throw new IllegalStateException("Cannot inject " + types[i] + " into " + c.getName());
        }
        try {
            ctor.setAccessible(true);
            ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + c.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> c, EventBusSubscriber sub) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            // NeoForge's bus throws for a non-static @SubscribeEvent method or for one without
            // exactly one parameter, whereas this stub skips such methods without notice.
            if (ann == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
            Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
            IEventBus bus = sub.bus() == EventBusSubscriber.Bus.MOD ? modBus(sub.modid()) : NeoForge.EVENT_BUS;
            m.setAccessible(true);
            bus.addListener(ann.priority(), ann.receiveCanceled(), (Class) type, e -> {
                try {
                    m.invoke(null, e);
                } catch (InvocationTargetException ex) {
                    throw rethrow(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
    }

    private static IEventBus modBus(String modId) {
        Optional<? extends ModContainer> c = ModList.get().getModContainerById(modId);
        if (c.isPresent()) return c.get().getEventBus();
        // When modid is empty, FML falls back to the class's own mod. This stub takes the first
        // container instead, and it throws NoSuchElementException if no container was built.
        return ModList.get().containers().iterator().next().getEventBus();
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) return r;
        if (t instanceof Error err) throw err;
        return new RuntimeException(t);
    }

    public static <T extends Event & IModBusEvent> T postModBusEvent(T event) {
        for (ModContainer c : ModList.get().containers()) c.getEventBus().post(event);
        return event;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fireRegisterEvents() {
        Objects.requireNonNull(NeoForgeRegistries.ATTACHMENT_TYPES);
        List<ResourceKey<? extends Registry<?>>> order = List.of(Registries.DATA_COMPONENT_TYPE, Registries.SOUND_EVENT,
                Registries.FLUID, Registries.MOB_EFFECT, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.PARTICLE_TYPE, Registries.ATTRIBUTE, Registries.CREATIVE_MODE_TAB);
        Set<ResourceKey<?>> done = new HashSet<>();
        Objects.requireNonNull(BuiltInRegistries.ITEM);
        for (ResourceKey<? extends Registry<?>> key : order) {
            postModBusEvent(new RegisterEvent(key, Registry.byKey((ResourceKey) key)));
            done.add(key);
        }
        for (Registry<?> r : Registry.all()) {
            if (done.add(r.key())) postModBusEvent(new RegisterEvent(r.key(), r));
        }
    }
}
