/*
 * Client builder that creates a RemoteClient from the given context, looper, settings and
 * callbacks plus three settings read from the API options.
 */
package app.sdk;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder2 extends Logger3.ClientBuilder<RemoteClient, ServiceApi.Options> {
    @Override
    public final Logger3.Client buildClient(Context context, Looper looper, ClientSettings settings, Logger3.Options options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        ServiceApi.Options apiOptions = (ServiceApi.Options) options;
        // Missing options fall back to defaults built from a fresh Options.Builder, so the three
        // settings are always read from a non-null options object.
        if (apiOptions == null) {
            apiOptions = new ServiceApi.Options(new ServiceApi.Options.Builder());
        }
        return new RemoteClient(context, looper, settings, callbacks, failedListener, apiOptions.primarySetting, apiOptions.secondarySetting, apiOptions.extraSetting);
    }
}
