/*
 * Goes only up to P5, where DataFixerUpper has more, and each apply ignores its instance argument.
 * It decodes every field from the same input, left to right, and hands them to the function
 * instead of combining them through the applicative.
 */
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's Products (the groups of record fields); not the real library. */
public final class Products {
    private Products() {
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> function) {
            return RecordCodecBuilder.build(json -> function.apply(t1.decode(json)));
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> function) {
            return RecordCodecBuilder.build(json -> function.apply(t1.decode(json), t2.decode(json)));
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
            RecordCodecBuilder<O, T3> t3) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance,
                Function3<T1, T2, T3, O> function) {
            return RecordCodecBuilder.build(json -> function.apply(t1.decode(json), t2.decode(json), t3.decode(json)));
        }
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance,
                Function4<T1, T2, T3, T4, O> function) {
            return RecordCodecBuilder.build(json -> function.apply(t1.decode(json), t2.decode(json), t3.decode(json),
                    t4.decode(json)));
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance,
                Function5<T1, T2, T3, T4, T5, O> function) {
            return RecordCodecBuilder.build(json -> function.apply(t1.decode(json), t2.decode(json), t3.decode(json),
                    t4.decode(json), t5.decode(json)));
        }
    }
}
