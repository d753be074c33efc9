/*
 * Adapts one stored target to two callback interfaces: as a bundle listener it forwards to the
 * holder's listener, and on task completion it hands the target, as an Intent, to IntentHandler.
 */
package app.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallbackForwarder implements BundleListener, OnCompleteListener {
    /**
     * Held untyped and cast inside each callback, so a target of the wrong type fails with
     * ClassCastException only when that callback runs.
     */
    public final Object target;

    public CallbackForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void deliverBundle(Bundle bundle) {
        ((BundleHolder) this.target).listener.deliverBundle(bundle);
    }

    @Override
    public final void onComplete(Task task) {
        IntentHandler.handle((Intent) this.target);
    }
}
