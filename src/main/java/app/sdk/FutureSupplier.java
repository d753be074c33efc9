/*
 * Singleton provider whose get returns an already completed future holding
 * ContainerVersionInjector.INSTANCE.
 */
package app.sdk;

public final class FutureSupplier implements FutureProvider {
    public static final FutureSupplier INSTANCE = new FutureSupplier();

    @Override
    public final FutureValue get() {
        return FutureUtils.immediateFuture(ContainerVersionInjector.INSTANCE);
    }
}
