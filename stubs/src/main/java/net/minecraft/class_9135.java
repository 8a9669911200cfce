// Stand-in for Minecraft's PacketCodecs: the primitive codecs.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = of(Integer.class);
    public static final class_9139<class_9129, Boolean> field_48547 = of(Boolean.class);
    public static final class_9139<class_9129, Long> field_48551 = of(Long.class);

    private class_9135() { }

    private static <V> class_9139<class_9129, V> of(Class<V> type) {
        // Queues the boxed values rather than writing bytes as Minecraft's codecs do.
        return new class_9139<>() {
            @Override
            public void encode(class_9129 buf, V value) { buf.values.add(value); }

            @Override
            public V decode(class_9129 buf) { return type.cast(buf.values.remove()); }
        };
    }
}
