package dev.dorrario.alphabelow.client.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/**
 * Wraps a vanilla baked model and synchronously remaps quad textures to Alpha atlas entries.
 *
 * 1. If a custom baked model exists in AlphaModelStore, use it directly
 * 2. Otherwise, use getAlphaSprite() + manual remapping with quad rebaking
 */
public final class AlphaBakedModelWrapper implements class_1087 {

    /**
     * A block quad vertex is 8 ints: position (3 floats), packed color (1), U/V (2 floats at
     * offset 4), light (1) and normal (1).
     */
    private static final int VERTEX_STRIDE = 8;
    private static final int UV_OFFSET = 4;
    /**
     * These flags make each diagnostic print at most once per run, even when several threads race
     * to log.
     */
    private static final AtomicBoolean GET_QUADS_LOGGED = new AtomicBoolean(false);
    private static final AtomicBoolean REMAP_LOGGED = new AtomicBoolean(false);

    private final class_1087 wrapped;
    private final class_2248 block;

    // Cache remapped quads per list of vanilla quads to avoid recreating every frame; the state,
    // face (null for the unculled quads) and random pick the list, so each state of a multipart
    // block and each random variant keeps its own. ConcurrentHashMap for thread safety.
    private final ConcurrentHashMap<List<class_777>, List<class_777>> alphaQuadCache = new ConcurrentHashMap<>();

    /**
     * @param wrapped the vanilla baked model to wrap
     * @param block the block being wrapped (for position-specific texture lookup)
     */
    public AlphaBakedModelWrapper(class_1087 wrapped, class_2248 block) {
        this.wrapped = wrapped;
        this.block = block;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        // Outside Alpha, the call delegates before any cache is touched, so vanilla rendering
        // never sees remapped quads.
        if (!AlphaDimensionTracker.isInAlpha()) {
            return wrapped.method_4707(state, face, random);
        }

        // A block can need only tint stripping. In that case its quads keep their textures and
        // lose only their tint index.
        boolean affected = block != null && AlphaTextureMap.isAffected(block);
        boolean tintStrip = block != null && AlphaTextureMap.needsTintStrip(block);
        if (!affected && !tintStrip) {
            // Alpha doesn't change this block — return vanilla model unchanged
            return wrapped.method_4707(state, face, random);
        }

        // Diagnostic: log first getQuads call in Alpha
        if (GET_QUADS_LOGGED.compareAndSet(false, true)) {
            System.out.println("[AlphaBelow] [WRAPPER] getQuads called (block=" + block + ", state=" + state + ", face=" + face + ")");
        }

        // Priority 1: use custom baked model if available
        if (affected && AlphaTextureMap.needsModelSubstitution(block)) {
            // The custom model's quads are not cached, so they are fetched again on every call.
            class_1087 customModel = AlphaModelStore.get(block);
            if (customModel != null) {
                List<class_777> quads = customModel.method_4707(state, face, random);
                return tintStrip ? stripTints(quads) : quads;
            }
        }

        // Priority 2: remap texture sprites with proper quad rebaking. computeIfAbsent builds the
        // remapped quads once for each list of vanilla quads that the state, face and random pick.
        return alphaQuadCache.computeIfAbsent(wrapped.method_4707(state, face, random), original -> {
            List<class_777> result = affected ? remapQuads(original) : original;
            if (tintStrip) result = stripTints(result);
            return result;
        });
    }

    /** Reset all tint indices to -1 (no tint). */
    private static List<class_777> stripTints(List<class_777> quads) {
        // When nothing is tinted, the input list itself is returned without allocating, so callers
        // may receive the wrapped model's own list.
        boolean anyTinted = false;
        for (class_777 q : quads) { if (q.method_3359() != -1) { anyTinted = true; break; } }
        if (!anyTinted) return quads;

        List<class_777> result = new ArrayList<>(quads.size());
        for (class_777 q : quads) {
            if (q.method_3359() != -1) {
                // A tint index of -1 means no color tint is applied to the quad.
                result.add(new class_777(q.method_3357(), -1, q.method_3358(), q.method_35788(), q.method_24874()));
            } else {
                result.add(q);
            }
        }
        return result;
    }

    /**
     * Remap each quad's sprite to the Alpha atlas.
     *
     * <p>Only the texture (U/V) values are touched. Everything else — vertex
     * positions, lightmap coordinates, overlay, normals — is copied verbatim.
     * All four vertices are walked using {@link #VERTEX_STRIDE} and the U/V
     * floats are rewritten directly.
     */
    private List<class_777> remapQuads(List<class_777> originals) {
        // An empty input is returned as is, so the atlas is never fetched for faces with no quads.
        if (originals.isEmpty()) return originals;

        class_1059 atlas = class_310.method_1551()
                .method_1554()
                .method_24153(class_1059.field_5275);

        boolean logThis = REMAP_LOGGED.compareAndSet(false, true);

        // Cache target→new sprite lookups within a single remapQuads call. The target, not the old
        // sprite, is the key, since the fallback mapping may send one sprite to another per face.
        Map<class_2960, class_1058> spriteCache = new HashMap<>();

        List<class_777> result = new ArrayList<>(originals.size());

        for (class_777 quad : originals) {
            class_1058 oldSprite = quad.method_35788();
            class_2960 id = oldSprite.method_45851().method_45816();

            // Build the target texture id: a direct substitution first, then the
            // block/face-based fallback mapping.
            class_2960 remapped = AlphaTextureMap.getAlphaSprite(id);
            if (remapped == null) {
                remapped = AlphaTextureMap.getAlphaSpriteFallback(block, quad.method_3358(), id);
            }
            if (remapped == null) {
                result.add(quad);
                continue;
            }
            // The sprite cache lives only for this call. A missing target is cached as null, and
            // the quad keeps its old sprite.
            class_1058 newSprite = spriteCache.computeIfAbsent(remapped, t -> {
                class_1058 found = atlas.method_4608(t);
                if (isMissing(found)) {
                    if (logThis) System.out.println("[AlphaBelow] [REMAP] MISSING in atlas: " + t);
                    return null;
                }
                if (logThis) System.out.println("[AlphaBelow] [REMAP] OK: " + oldSprite.method_45851().method_45816() + " -> " + t);
                return found;
            });

            // A reference comparison is enough here, because a target that is the old sprite
            // itself finds that same instance.
            if (newSprite == null || newSprite == oldSprite) {
                // No change
                result.add(quad);
            } else {
                result.add(rebakeQuad(quad, oldSprite, newSprite));
            }
        }

        return result;
    }

    private static boolean isMissing(class_1058 sprite) {
        class_2960 id = sprite.method_45851().method_45816();
        // Only the path is checked, so a sprite called missingno in any namespace counts as
        // missing.
        return id.method_12832().equals("missingno");
    }

    /**
     * Rewrite the U/V floats of a quad's vertex data to point at the new
     * sprite. Position, lightmap, overlay, and normals are preserved verbatim.
     *
     * <p>Implementation note: the vertex data is copied and we modify
     * {@code [8*v + 4]} and {@code [8*v + 5]} (U, V) directly, expressing the
     * original UV in local [0,1] space inside the OLD sprite's atlas region and
     * remapping onto the NEW sprite's atlas region.
     */
    private static class_777 rebakeQuad(class_777 original, class_1058 oldSprite, class_1058 newSprite) {
        // The vertex array is cloned so the wrapped model's quad, which keeps being used outside
        // Alpha, is never changed.
        int[] data = original.method_3357().clone();

        float oldMinU = oldSprite.method_4594();
        float oldMinV = oldSprite.method_4593();
        float oldRangeU = oldSprite.method_4577() - oldMinU;
        float oldRangeV = oldSprite.method_4575() - oldMinV;

        // Guard against degenerate sprites — keep the original quad untouched.
        if (oldRangeU == 0f || oldRangeV == 0f) {
            // A zero-width or zero-height sprite would divide by zero below and produce NaN or
            // infinite U/V.
            return original;
        }

        float newMinU = newSprite.method_4594();
        float newMinV = newSprite.method_4593();
        float newRangeU = newSprite.method_4577() - newMinU;
        float newRangeV = newSprite.method_4575() - newMinV;

        for (int v = 0; v < 4; v++) {
            int base = v * VERTEX_STRIDE;
            float u = Float.intBitsToFloat(data[base + UV_OFFSET]);
            float vCoord = Float.intBitsToFloat(data[base + UV_OFFSET + 1]);

            // For example, an old U range of 0.25–0.5 with u = 0.375 gives a local value of 0.5. A
            // new range of 0.75–1.0 then gives 0.875.
            float localU = (u - oldMinU) / oldRangeU;
            float localV = (vCoord - oldMinV) / oldRangeV;

            data[base + UV_OFFSET]     = Float.floatToRawIntBits(newMinU + localU * newRangeU);
            data[base + UV_OFFSET + 1] = Float.floatToRawIntBits(newMinV + localV * newRangeV);
        }

        return new class_777(data, original.method_3359(), original.method_3358(),
                newSprite, original.method_24874());
    }

    @Override
    public boolean method_4708() {
        if (AlphaDimensionTracker.isInAlpha() && block != null && AlphaTextureMap.isAffected(block)) {
            return false; // Use the cached alpha quads path
        }
        return wrapped.method_4708();
    }

    @Override
    public boolean method_4712() {
        return wrapped.method_4712();
    }

    @Override
    public boolean method_24304() {
        return wrapped.method_24304();
    }

    @Override
    public boolean method_4713() {
        return wrapped.method_4713();
    }

    @Override
    public class_1058 method_4711() {
        if (AlphaDimensionTracker.isInAlpha() && block != null && AlphaTextureMap.isAffected(block)) {
            class_1058 original = wrapped.method_4711();
            class_2960 id = original.method_45851().method_45816();

            // Try the direct remap first, then the block-based fallback for the up face.
            class_2960 remapped = AlphaTextureMap.getAlphaSprite(id);
            if (remapped == null) {
                remapped = AlphaTextureMap.getAlphaSpriteFallback(block, class_2350.field_11036, id);
            }
            if (remapped != null) {
                class_1059 atlas = class_310.method_1551()
                        .method_1554()
                        .method_24153(class_1059.field_5275);
                class_1058 found = atlas.method_4608(remapped);
                if (!isMissing(found)) {
                    return found;
                }
            }
        }
        return wrapped.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return wrapped.method_4709();
    }

    @Override
    public class_806 method_4710() {
        return wrapped.method_4710();
    }
}
