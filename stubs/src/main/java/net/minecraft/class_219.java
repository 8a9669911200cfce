// Stand-in for Minecraft's RandomChanceLootCondition: passes when the context's random falls under the chance.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Map;

public record class_219(float chance) implements class_5341 {
    public static final class_5342 TYPE = new class_5342(new MapCodec<class_219>() {
        @Override
        public void encode(class_219 value, Map<String, Object> out) { out.put("chance", value.chance); }

        @Override
        public class_219 decode(Map<String, Object> in) {
            return new class_219(((Number) in.get("chance")).floatValue());
        }
    });

    public static class_5341.class_210 method_932(float chance) { return () -> new class_219(chance); }

    @Override
    public class_5342 method_29325() { return TYPE; }

    @Override
    public boolean test(class_47 context) { return context.getRandom().method_43057() < chance; }
}
