/*
 * Holds a context, size config and query, and offers three ways to build a search ad manager:
 * locally, through the provider's remote service, or through a given search service proxy.
 */
package app.sdk;

import android.content.Context;
import android.os.RemoteException;

public final class ContextualSearchFetcher extends AdManagerOperation {
    public final Context context;
    public final ViewSize config;
    public final String query;
    public final AdManagerProvider provider;

    public ContextualSearchFetcher(AdManagerProvider provider2, Context context2, ViewSize config2, String query2) {
        this.provider = provider2;
        this.context = context2;
        this.config = config2;
        this.query = query2;
    }

    @Override
    public final Object createLocal() {
        // Calls AdManagerProvider.validateCaller with the tag "search" before returning a plain
        // ObjectCreator.
        AdManagerProvider.validateCaller(this.context, "search");
        return new ObjectCreator();
    }

    @Override
    public final Object createRemote() throws RemoteException {
        return this.provider.service.createAdManager(this.context, this.config, this.query, null, 3);
    }

    @Override
    public final Object createWithService(SearchServiceProxy searchServiceProxy) throws RemoteException {
        // The context is wrapped in a ReviewContext before it is passed to the proxy, together
        // with a fixed integer.
        return searchServiceProxy.createSearchAdManager(new ReviewContext<>(this.context), this.config, this.query, 211512000);
    }
}
