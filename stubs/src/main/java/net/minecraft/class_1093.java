package net.minecraft;

import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's BasicBakedModel (intermediary class_1093): quads per face, and the item model's overrides; not the real game. */
public class class_1093 implements class_1087 {
    private final Map<class_2350, List<class_777>> faceQuads;
    private final class_1058 sprite;
    private final class_806 overrides;

    public class_1093(Map<class_2350, List<class_777>> faceQuads, class_1058 sprite, class_806 overrides) {
        this.faceQuads = faceQuads;
        this.sprite = sprite;
        this.overrides = overrides;
    }

    /** The quads of a face; a null face asks for the quads culled by no face, which a cube has none of. */
    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return face == null ? List.of() : faceQuads.getOrDefault(face, List.of());
    }

    @Override
    public boolean method_4708() {
        return true;
    }

    @Override
    public boolean method_4712() {
        return false;
    }

    @Override
    public boolean method_24304() {
        return true;
    }

    @Override
    public boolean method_4713() {
        return false;
    }

    @Override
    public class_1058 method_4711() {
        return this.sprite;
    }

    @Override
    public class_809 method_4709() {
        return class_809.field_4301;
    }

    @Override
    public class_806 method_4710() {
        return this.overrides;
    }
}
