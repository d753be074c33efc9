/*
 * Provides three ways to produce an interstitial ad manager for one ad unit and size. It can go
 * through a remote creator, through a supplied client, or build a local lite fallback. The
 * constructor captures every input that each path needs.
 */
package app.sdk;

import android.content.Context;
import android.os.RemoteException;

public final class InterstitialCreator extends RemoteCreatorTask {
    public final AdClientFactory clientFactory;
    public final Context context;
    public final ViewSize adSize;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;

    public InterstitialCreator(AdClientFactory clientFactory, Context context, ViewSize adSize, String adUnitId, AdapterCreator adapterCreator) {
        this.clientFactory = clientFactory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    @Override // app.sdk.RemoteCreatorTask
    public final Object createFallback() {
        // The fallback first records that the interstitial feature was unavailable for this
        // context, then returns a lite manager.
        AdClientFactory.recordUnavailable(this.context, "interstitial");
        return new LiteAdManager();
    }

    @Override // app.sdk.RemoteCreatorTask
    public final Object createViaCreator() throws RemoteException {
        return this.clientFactory.creator.create(this.context, this.adSize, this.adUnitId, this.adapterCreator, 2);
    }

    @Override // app.sdk.RemoteCreatorTask
    public final Object createViaClient(AdManagerClient client) throws RemoteException {
        return client.newInterstitialManager(new ReviewContext<>(this.context), this.adSize, this.adUnitId, this.adapterCreator, 211512000);
    }
}
