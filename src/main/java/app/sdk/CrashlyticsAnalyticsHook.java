/*
 * Adapts one target object to four unrelated callbacks, and each callback casts that target to a
 * different type. When analytics becomes available, it registers a listener under the "clx" origin
 * and falls back to "crash" if that fails. On success it moves the registry's pending breadcrumb
 * receivers into a new buffer and shares that buffer and a millisecond limiter between the
 * listener holder and the registry. The other callbacks return a service, register plugins, or
 * forward card input changes to a fragment.
 */
package app.sdk;

import android.util.Log;

import com.stripe.android.paymentsheet.paymentdatacollection.CardDataCollectionFragment;
import com.stripe.android.view.CardValidCallback;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class CrashlyticsAnalyticsHook implements AnalyticsCallback.Listener, ResultCallback.Receiver, TaskRunner.Task2, CardValidCallback {
    /**
     * Each callback casts this to its own type, so the target must match the interface through
     * which the instance is invoked.
     */
    public final Object target;

    public CrashlyticsAnalyticsHook(Object target) {
        this.target = target;
    }

    @Override
    public void onAnalyticsAvailable(DeferredValue connectorProvider) {
        CrashlyticsRegistry registry = (CrashlyticsRegistry) target;
        MessageBridge connector = (MessageBridge) connectorProvider.get();
        AnalyticsHandler handler = new AnalyticsHandler(connector, 4);
        ListenerHolder listenerHolder = new ListenerHolder();
        // A null listener means registration under the "clx" origin failed, so the "crash" origin
        // is tried next.
        AnalyticsListener listener = connector.createRequest("clx", listenerHolder);
        if (listener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }

            listener = connector.createRequest("crash", listenerHolder);
            if (listener != null) {
                CrashlyticsLog.log("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        if (listener != null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.", null);
            }

            BreadcrumbBuffer buffer = new BreadcrumbBuffer();
            DurationLimiter limiter = new DurationLimiter(handler, TimeUnit.MILLISECONDS);
            // Copying pending receivers and publishing the buffer and limiter happen under the
            // registry's lock, so other code that locks the registry sees both changes together.
            synchronized (registry) {
                for (BreadcrumbReceiver receiver : (ArrayList<BreadcrumbReceiver>) registry.pending) {
                    buffer.add(receiver);
                }

                listenerHolder.buffer = buffer;
                listenerHolder.limiter = limiter;
                registry.buffer = buffer;
                registry.limiter = limiter;
            }
        } else {
            // Reached only when both the "clx" and "crash" origins returned null.
            CrashlyticsLog.log("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", (Throwable) null);
        }
    }

    @Override
    public Object getResult() {
        return ((ServiceConnection2) target).getService();
    }

    @Override
    public final Object execute() {
        OperationContext operationContext = (OperationContext) target;

        for (Plugin plugin : operationContext.dispatcher.getPlugins()) {
            // Registers every plugin the dispatcher reports with the cache, passing 1 each time;
            // the task produces no value, so it returns null.
            operationContext.cache.register(plugin, 1);
        }

        return null;
    }

    @Override
    public void onInputChanged(boolean b, Set<CardValidCallback.Fields> set) {
        CardDataCollectionFragment.c((CardDataCollectionFragment) target, b, set);
    }
}
