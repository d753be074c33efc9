/*
 * Declares a factory that builds a package fragment source for built-in declarations, and exposes
 * one implementation found at first use through a lazily computed, publication-mode value filled
 * by ServiceLoaderInitializer.
 */
package app.sdk;

import kotlin.LazyKt;

public interface BuiltInsLoader {
    Companion COMPANION = Companion.INSTANCE;

    PackageFragmentSource createBuiltIns(StorageBackend storage, ViewModelHolder builtInsModule, Iterable<? extends ClassDescriptorSource> classSources, ModuleDescriptorInfo moduleDescriptor, ModuleSource moduleSource, boolean flag);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final LazyValue<BuiltInsLoader> lazyLoader = LazyKt.lazy(LazyMode.PUBLICATION, ServiceLoaderInitializer.INSTANCE);
    }
}
