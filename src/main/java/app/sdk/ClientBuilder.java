/*
 * Client factory for ApiDescriptor. Its buildClient receives the context, looper, config,
 * connection callbacks and failure listener, and casts the options to ClientSettings.
 */
package app.sdk;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends ApiDescriptor.ClientFactory {
    @Override
    public final ApiDescriptor.ApiClient buildClient(Context context, Looper looper, ClientConfig clientConfig, ApiDescriptor.Options options, ApiConnection.Callbacks callbacks, ApiConnection.FailureListener failureListener) {
        ClientSettings clientSettings = (ClientSettings) options;
        throw null;
    }
}
