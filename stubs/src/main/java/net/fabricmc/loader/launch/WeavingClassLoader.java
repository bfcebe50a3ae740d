package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Stand-in for Fabric Loader's class loader; not the real loader. It defines the game's, the mod's
 * and the stand-ins' classes itself, each passed through the Mixin transformer, and leaves the JDK,
 * Mixin, ASM, the libraries and this launcher to its parent. For a Forge start it first renames, in
 * every class but the game's own, what the remapper maps (Mojang and SRG names to the intermediary ones).
 */
final class WeavingClassLoader extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "org.slf4j.", "net.fabricmc.loader.launch."};

    static {
        ClassLoader.registerAsParallelCapable();
    }

    private final Remapper remapper;

    WeavingClassLoader(ClassLoader parent, Remapper remapper) {
        super(parent);
        this.remapper = remapper;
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

    /** The class file of a class as the class path holds it, remapped but before weaving; null when there is none. */
    byte[] classBytes(String name) throws IOException {
        byte[] bytes;
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            bytes = in == null ? null : in.readAllBytes();
        }
        if (bytes == null || remapper == null || name.startsWith("net.minecraft.")) {
            return bytes;
        }
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
        return writer.toByteArray();
    }
}
