/*
 * Map key for a class loader that holds the loader only through a weak reference, so the key does
 * not keep the loader alive.
 */
package app.sdk;

import java.lang.ref.WeakReference;

public final class ClassLoaderKey {
    public final WeakReference<ClassLoader> loaderRef;
    public final int identityHash;

    public ClassLoaderKey(ClassLoader loader) {
        this.loaderRef = new WeakReference<>(loader);
        // The identity hash is taken while the loader is still reachable, so hashCode stays the
        // same after the referent is cleared.
        this.identityHash = System.identityHashCode(loader);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the current referents by identity; two keys whose loaders have both been
        // collected compare equal, since both return null.
        return (obj instanceof ClassLoaderKey) && this.loaderRef.get() == ((ClassLoaderKey) obj).loaderRef.get();
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }

    @Override
    public final String toString() {
        String classLoader;
        ClassLoader classLoader2 = this.loaderRef.get();
        // Prints <null> once the loader is gone, or if its toString returns null.
        return (classLoader2 == null || (classLoader = classLoader2.toString()) == null) ? "<null>" : classLoader;
    }
}
