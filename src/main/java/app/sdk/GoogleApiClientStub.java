/*
 * Implements the client and service-connection interfaces with fixed answers. Connection
 * operations, the service callbacks and the endpoint lookup throw NullPointerException. Capability
 * queries return constants: no sign-in, an empty scope set, a zero minimum version, no features
 * and no disconnect message. Sign-out and remote-service requests do nothing.
 */
package app.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * A client placeholder whose connection operations are not supported and throw.
 */
public final class GoogleApiClientStub implements Logger3.Client, ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Throwing the null literal raises a NullPointerException.
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        throw null;
    }

    @Override
    public final boolean isConnected() {
        // The current thread is looked up and discarded, so it has no effect on the result; the
        // method always throws.
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void disconnectWithMessage(String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String getEndpointPackageName() {
        // checkNotNull on a null literal fails with a NullPointerException, so the throw after it
        // is never reached.
        Intrinsics.checkNotNull(null);
        throw null;
    }

    @Override
    public void onUserSignOut(ConnectionHolder connectionHolder) {}

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    public final void connect(BaseServiceClient.ConnectionCallbacks callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public void getRemoteService(AccountAccessor resolveAccountResponse, Set<Scope> set) {}

    @Override
    public final Set<Scope> getScopes() {
        // The returned set is immutable and shared, so callers must not add to it.
        return Collections.emptySet();
    }

    @Override
    public final void disconnect() {
        throw null;
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public final String getLastDisconnectMessage() {
        return null;
    }
}
