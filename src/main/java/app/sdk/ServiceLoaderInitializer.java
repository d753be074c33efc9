/*
 * Zero-argument lambda that finds BuiltInsLoader implementations with ServiceLoader, using the
 * class loader of the interface itself, and returns the first one.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.util.ServiceLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceLoaderInitializer extends LambdaBase implements NoArgLambda {
    public static final ServiceLoaderInitializer INSTANCE = new ServiceLoaderInitializer(0);

    public ServiceLoaderInitializer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        ServiceLoader implementations = ServiceLoader.load(BuiltInsLoader.class, BuiltInsLoader.class.getClassLoader());
        Intrinsics.checkNotNullExpressionValue(implementations, "implementations");
        // Only the first registered provider is used; with none, an IllegalStateException says the
        // service registration files may be stripped or a security manager may block loading.
        BuiltInsLoader builtInsLoader = (BuiltInsLoader)CollectionsKt.firstOrNull(implementations);
        if (builtInsLoader != null) return builtInsLoader;
        throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
    }
}
