package app.sdk;

/**
 * Binder stub backed by a listener holder.
 * Descriptor: com.google.android.gms.location.ILocationListener
 */
public final class LocationListenerStub extends BinderStub3 {

    public final ListenerHolder<LocationUpdateListener> holder;

    public LocationListenerStub(ListenerHolder<LocationUpdateListener> holder) {
        super("com.google.android.gms.location.ILocationListener");
        this.holder = holder;
    }

    /** Clears the listener holder of this stub. */
    public final synchronized void clear() {
        holder.listener = null;
        holder.listenerKey = null;
    }
}
