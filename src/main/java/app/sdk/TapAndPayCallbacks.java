/*
 * Binder callback stub registered under the tap-and-pay service callbacks interface descriptor.
 * Every callback throws UnsupportedOperationException unless a subclass overrides it.
 */
package app.sdk;

import com.google.android.gms.common.api.Status;

public class TapAndPayCallbacks extends AbstractProfileComponent {
    public TapAndPayCallbacks() {
        // attachInterface ties this object to the descriptor, so a local binder lookup for that
        // descriptor returns this object directly.
        attachInterface(this, "com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks");
    }

    @Override
    public void onStatusFlag(Status status, boolean z) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatusList(Status status, TokenEntry[] entries) {
        throw new UnsupportedOperationException();
    }
}
