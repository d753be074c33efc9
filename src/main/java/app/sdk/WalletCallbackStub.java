/*
 * No-op base for wallet service callbacks: the constructor registers this object under the wallet
 * callbacks interface descriptor, and all three callbacks ignore their arguments, so subclasses
 * override only the results they need.
 */
package app.sdk;

import com.google.android.gms.common.api.Status;

public class WalletCallbackStub extends WalletCallbacksBase {
    public WalletCallbackStub() {
        attachInterface(this, "com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }

    @Override // app.sdk.WalletCallbacksBase
    public void onStatusResult(Status status, boolean flag) {
    }

    @Override // app.sdk.WalletCallbacksBase
    public void onWalletResponse(Status status, WalletResponse response) {
    }

    @Override // app.sdk.WalletCallbacksBase
    public void onCodeResult(int code, boolean flag) {
    }
}
