/*
 * Adapts the MeasurementApi contract onto an AppMeasurementDelegate. Every override passes its
 * arguments straight to the delegate and returns the delegate's result unchanged. The bridge adds
 * no checks, caching or state of its own, so behaviour, threading and error handling all come from
 * the delegate.
 */
package app.sdk;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AppMeasurementBridge extends MeasurementApi {
    /**
     * Set once in the constructor and never replaced, so a bridge always talks to the same
     * delegate.
     */
    public final AppMeasurementDelegate delegate;

    /**
     * The delegate is not checked for null here; a null delegate only fails, with a
     * NullPointerException, on the first forwarded call.
     */
    public AppMeasurementBridge(AppMeasurementDelegate appMeasurementDelegate) {
        this.delegate = appMeasurementDelegate;
    }

    @Override
    public final void applyBundle(Bundle bundle) {
        this.delegate.applyBundle(bundle);
    }

    @Override
    public final String getPrimaryLabel() {
        return this.delegate.getPrimaryLabel();
    }

    @Override
    public final void sendWithBundle(String str, String str2, Bundle bundle) {
        this.delegate.sendWithBundle(str, str2, bundle);
    }

    @Override
    public final void beginTracking(String str) {
        this.delegate.beginTracking(str);
    }

    @Override
    public final String getSecondaryLabel() {
        return this.delegate.getSecondaryLabel();
    }

    @Override
    public final String getInstanceLabel() {
        return this.delegate.getInstanceLabel();
    }

    @Override
    public final void endTracking(String str) {
        this.delegate.endTracking(str);
    }

    /**
     * The raw List, and the raw Map in queryMap, are returned exactly as the delegate returns
     * them, with no wrapping or copying by the bridge.
     */
    @Override
    public final List queryList(String str, String str2) {
        return this.delegate.queryList(str, str2);
    }

    @Override
    public final Map queryMap(String str, String str2, boolean z) {
        return this.delegate.queryMap(str, str2, z);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override
    public final int getLimit(String str) {
        return this.delegate.getLimit(str);
    }

    @Override
    public final long nextId() {
        return this.delegate.nextId();
    }

    @Override
    public final String getIdentifier() {
        return this.delegate.getIdentifier();
    }
}
