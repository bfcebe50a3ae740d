package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Fabric Loader's class loader; not the real loader. It defines the game's, the mod's
 * and the stand-ins' classes itself, each passed through the Mixin transformer, and leaves the JDK,
 * Mixin, ASM, the libraries and this launcher to its parent.
 */
final class WeavingClassLoader extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "org.slf4j.", "net.fabricmc.loader.launch."};

    static {
        ClassLoader.registerAsParallelCapable();
    }

    WeavingClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String parentPackage : PARENT_PACKAGES) {
            if (name.startsWith(parentPackage)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes;
                try {
                    bytes = classBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                bytes = WeavingMixinService.transformer().transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    /** The class file of a class as the class path holds it, before weaving; null when there is none. */
    byte[] classBytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
