/*
 * Deprecated interface that exposes its lifecycle as an androidx LifecycleRegistry.
 */
package app.sdk;

@Deprecated
public interface LifecycleProvider extends LifecycleHolder {
    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
