// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, Map<String, Object> out) { codec.encode(getter.apply(value), out); }

    public static final class Instance<O> {
        /**
         * Only a six-field group exists here, whereas DataFixerUpper offers groups of one to
         * sixteen fields.
         */
        public <T1, T2, T3, T4, T5, T6> P6<O, T1, T2, T3, T4, T5, T6> group(
                RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
                RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
            return new P6<>(f1, f2, f3, f4, f5, f6);
        }
    }

    public record P6<O, T1, T2, T3, T4, T5, T6>(
            RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
            RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
        /**
         * The instance argument is ignored in this stub.
         */
        public Codec<O> apply(Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, O> constructor) {
            MapCodec<O> map = new MapCodec<>() {
                @Override
                public void encode(O value, Map<String, Object> out) {
                    List.of(f1, f2, f3, f4, f5, f6).forEach(field -> ((RecordCodecBuilder<O, ?>) field).write(value, out));
                }

                @Override
                public O decode(Map<String, Object> in) {
                    return constructor.apply(f1.codec.decode(in), f2.codec.decode(in), f3.codec.decode(in),
                            f4.codec.decode(in), f5.codec.decode(in), f6.codec.decode(in));
                }
            };
            return map.codec();
        }
    }
}
