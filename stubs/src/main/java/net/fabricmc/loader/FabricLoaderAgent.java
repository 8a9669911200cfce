// Stand-in for Fabric Loader's launch: a Java agent that bootstraps Mixin and applies the mods' mixins as classes load.
package net.fabricmc.loader;

import com.google.gson.JsonObject;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class FabricLoaderAgent {
    private static final Pattern SKIPPED =
        Pattern.compile("(java|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google|net/fabricmc/loader)/.*");

    private FabricLoaderAgent() { }

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonObject mod : FabricLoader.mods()) {
            for (String config : FabricLoader.strings(mod, "mixins")) {
                Mixins.addConfiguration(config);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceStandIn.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (loader == null || name == null || redefined != null || SKIPPED.matcher(name).matches()) {
                    return null;
                }
                String className = name.replace('/', '.');
                try {
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable e) {
                    // The JVM would drop this and load the class without its mixins; the game would crash instead.
                    System.err.println("Mixin failed to transform " + className);
                    e.printStackTrace();
                    System.out.flush();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
