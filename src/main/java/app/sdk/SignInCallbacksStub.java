/*
 * Sign-in callback binder that also listens to the API client's connection events. A connection
 * starts sign-in on the client session, a suspension disconnects that session, and a failure goes
 * to the sign-in result listener. Both of those fields are assigned after construction and must be
 * set before any callback arrives.
 */
package app.sdk;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

public final class SignInCallbacksStub extends SignInCallbacksBase implements ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {
    public static final GoogleSignInOptionsBuilder DEFAULT_FACTORY = GoogleSignInConstants.instance;

    public SignInSession clientCallbacks;
    public SignInResultListener signInClient;
    public final ClientSettings clientSettings;
    public final Context context;
    public final GoogleSignInOptionsBuilder callbackFactory;
    public final Handler handler;
    public final Set scopes;


    public SignInCallbacksStub(Context context, Handler handler, ClientSettings clientSettings) {
        // Registers this object as the local implementation of the named binder interface
        // descriptor, so in-process lookups for that descriptor return this object directly.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");

        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.requiredScopes;
        this.callbackFactory = DEFAULT_FACTORY;
    }

    @Override
    public final void onConnectionFailed(ParcelableRecord result) {
        ((SignInConnectionHandler) this.signInClient).reportFailure(result);
    }

    @Override
    public final void onConnected() {
        this.clientCallbacks.signIn(this);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.clientCallbacks.disconnect();
    }
}
