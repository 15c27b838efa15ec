// Stand-in for FML's mod file scanning (not the real class): lists classes and resource files in the classpath's directories and jars.
package net.neoforged.fml.loading;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.zip.*;

public final class ClasspathScanner {
    private ClasspathScanner() {}

    public static List<String> list(String prefix) {
        List<String> out = new ArrayList<>();
        visit(prefix, false, (name, opener) -> out.add(name));
        return out;
    }

    /**
     * FML scans only the mod files it locates. This stub walks every directory and jar on
     * java.class.path and in the context loader's URLs, and skips only paths under .m2 when
     * projectOnly is set.
     */
    public static void visit(String prefix, boolean projectOnly, BiConsumer<String, Opener> action) {
        Set<String> entries = new LinkedHashSet<>(List.of(System.getProperty("java.class.path").split(File.pathSeparator)));
        // A test launcher's own loader (e.g. JUnit's -cp) is not in java.class.path.
        if (Thread.currentThread().getContextClassLoader() instanceof java.net.URLClassLoader u)
            for (java.net.URL url : u.getURLs()) try { entries.add(Path.of(url.toURI()).toString()); } catch (Exception ignored) {}
        for (String entry : entries) {
            if (entry.isEmpty() || (projectOnly && entry.contains(File.separator + ".m2" + File.separator))) continue;
            Path root = Path.of(entry);
            try {
                if (Files.isDirectory(root)) {
                    Path start = root.resolve(prefix.isEmpty() ? "." : prefix).normalize();
                    Path base = Files.isDirectory(start) ? start : start.getParent();
                    if (base == null || !Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            String name = root.relativize(p).toString().replace(File.separatorChar, '/');
                            if (name.startsWith(prefix)) action.accept(name, () -> Files.newInputStream(p));
                        }
                    }
                } else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
                    try (ZipFile zip = new ZipFile(root.toFile())) {
                        Enumeration<? extends ZipEntry> en = zip.entries();
                        while (en.hasMoreElements()) {
                            ZipEntry z = en.nextElement();
                            if (!z.isDirectory() && z.getName().startsWith(prefix)) action.accept(z.getName(), () -> zip.getInputStream(z));
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot scan " + entry, e);
            }
        }
    }

    @FunctionalInterface
    public interface Opener {
        InputStream open() throws IOException;
    }
}
