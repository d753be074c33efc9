/*
 * Registers with its host on construction, then creates three helpers that are bound to this
 * holder. It also creates a MainHandler on the main looper on demand.
 */
package app.sdk;

import android.os.Looper;

public final class HandlerHolder extends BaseHolder {

    public final PurchaseHelper cacheHelper;
    public MainHandler mainHandler;
    public final EventHelper eventHelper;
    public final TimerHelper timerHelper;

    public HandlerHolder(final ComponentHost componentHost) {
        super(componentHost);
        this.host.registerComponent();
        this.cacheHelper = new PurchaseHelper(this);
        this.eventHelper = new EventHelper(this);
        this.timerHelper = new TimerHelper(this);
    }

    @Override
    public final boolean initialize() {
        // Returns false; no setup work happens here.
        return false;
    }

    public final void ensureMainHandler() {
        // After the check, the handler is created on the first call, bound to the main looper, and
        // reused on later calls.
        this.checkInitialized();

        // initialize mainHandler if null
        if (this.mainHandler == null) {
            this.mainHandler = new MainHandler(Looper.getMainLooper());
        }
    }
}
