/*
 * Holds the single setting that PetrifiedCobblestoneFeature reads, maxWidth, which bounds the
 * random width and depth of the replaced rectangle.
 */
package dev.dorrario.alphabelow.world.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;

/**
 * maxWidth is used as an exclusive random bound plus one, so a value of 3 gives sides of 1 to 3
 * blocks.
 */
public record PetrifiedCobblestoneFeatureConfig(int maxWidth) implements class_3037 {
    /**
     * Decoding rejects max_width outside 1..3. Constructing the record directly skips that check.
     */
    public static final Codec<PetrifiedCobblestoneFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.intRange(1, 3).fieldOf("max_width").forGetter(PetrifiedCobblestoneFeatureConfig::maxWidth)).apply(instance, PetrifiedCobblestoneFeatureConfig::new));
}
