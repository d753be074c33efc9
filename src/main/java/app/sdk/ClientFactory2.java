/*
 * Builder that ignores its options argument and creates a ServiceClient from the context, looper,
 * connection callbacks, failure listener and client config.
 */
package app.sdk;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory2 extends Logger3.ClientBuilder<ServiceClient, Logger3.Options.NoOptions> {
    @Override
    public final Logger3.Client buildClient(Context context, Looper looper, ClientConfig config, Logger3.Options options, ConnectionListeners.Callbacks callbacks, ConnectionListeners.FailureListener failureListener) {
        return new ServiceClient(context, looper, callbacks, failureListener, config);
    }
}
