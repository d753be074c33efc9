/*
 * Receives the outcome of an interstitial ad load and of a mediation attempt and forwards it. All
 * three fields are plain Objects and are cast at each use: loader to InterstitialAdLoader, holder
 * to a request holder or mediation adapter, and callback to an ad callback or purchase callback
 * service. Both load outcomes lock on the loader, clear its pending request and notify the
 * callback. When the loader callback flag is on, both also queue two extra tasks on the loader's
 * executor.
 */
package app.sdk;

import android.os.RemoteException;

public final class MediationAdLoaderCallback implements AdLoadListener, ErrorListener {
    public final Object loader;
    public final Object callback;
    public final Object holder;

    public MediationAdLoaderCallback(Object loader, Object callback, Object holder) {
        this.loader = loader;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onMediationFailure(final AdErrorInfo errorInfo) {
        final Object listener = this.callback;
        try {
            final String canonicalName = ((MediationAdapter) this.holder).getClass().getCanonicalName();
            final int errorCode = errorInfo.code;
            final String errorMessage = errorInfo.message;
            final String errorDomain = errorInfo.domain;
            // The capacity is the lengths of the three variable strings plus 85 for the fixed text
            // and the code. String.valueOf turns a null into "null", so a missing part still has a
            // length.
            final StringBuilder stringBuilder = new StringBuilder((String.valueOf(canonicalName).length() + 85) + String.valueOf(errorMessage).length() + String.valueOf(errorDomain).length());
            stringBuilder.append(canonicalName);
            stringBuilder.append("failed to load mediation ad: ErrorCode = ");
            stringBuilder.append(errorCode);
            stringBuilder.append(". ErrorMessage = ");
            stringBuilder.append(errorMessage);
            stringBuilder.append(". ErrorDomain = ");
            stringBuilder.append(errorDomain);
            // After logging, the listener gets the response info, then the code and message, then
            // the code alone. A RemoteException from any of these calls is logged, and the calls
            // after it are skipped.
            DebugLog.debug(stringBuilder.toString());
            ((PurchaseCallbackService) listener).onRequest(errorInfo.getResponseInfo());
            ((PurchaseCallbackService) listener).notifyCodeMessage(errorCode, errorMessage);
            ((PurchaseCallbackService) listener).setCode(errorCode);
        } catch (RemoteException e) {
            DebugLog.error("", e);
        }
    }

    @Override
    public final void onLoadFailure(final Throwable throwable) {
        // Converts the throwable into an error parcel tied to the request info of the holder's
        // request.
        final AdErrorParcel error = FontStyleResolver.fromThrowable(throwable, ((AdRequestHolder) this.holder).getRequest().requestInfo);
        // Holding the loader's lock means that clearing pending and notifying happen together with
        // respect to other code that locks the same loader.
        synchronized (this.loader) {
            ((InterstitialAdLoader) this.loader).pending = null;
            ((AdRequestHolder) this.holder).getCallback().onFailure(error);
            // The flag is read at each call. When it is on, the indexed and failure tasks are
            // queued and run later on the executor, possibly after this method returns.
            if (ServiceHolder.INSTANCE.flagReader.get(FlagDefinitions.LOADER_CALLBACK_FLAG).booleanValue()) {
                ((InterstitialAdLoader) this.loader).executor.execute(new IndexedCallbackTask(1, this, error));
                ((InterstitialAdLoader) this.loader).executor.execute(new LoadFailureTask(this, error));
            }
            // The error is reported and the callback's onAdClosed runs whatever the flag's value.
            ErrorReporter.report(error.version, "InterstitialAdLoader.onFailure", throwable);
            ((AdCallback) this.callback).onAdClosed();
        }
    }

    @Override
    public final void onLoadSuccess(Object object) {
        final LoadResult result = (InterstitialLoadResult) object;
        synchronized (this.loader) {
            ((InterstitialAdLoader) this.loader).pending = null;
            // When the flag is on, the response target gets the loader's request config and event
            // tracker before onAdLoaded, so they are already set when the callback sees the
            // result.
            if (ServiceHolder.INSTANCE.flagReader.get(FlagDefinitions.LOADER_CALLBACK_FLAG).booleanValue()) {
                final AdResponse response = result.details.response;
                final Object loader = this.loader;
                ((AdLoadTarget) response.target).requestConfig = ((InterstitialAdLoader) loader).requestConfig;
                ((AdLoadTarget) response.target).eventTracker = ((InterstitialAdLoader) loader).eventTracker;
            }
            ((AdCallback) this.callback).onAdLoaded(result);
            // The flag is read a second time, after onAdLoaded, to decide whether to queue the
            // success and event tasks.
            if (ServiceHolder.INSTANCE.flagReader.get(FlagDefinitions.LOADER_CALLBACK_FLAG).booleanValue()) {
                ((InterstitialAdLoader) this.loader).executor.execute(new LoadSuccessTask(this, 2));
                ((InterstitialAdLoader) this.loader).executor.execute(new LoadEventTask(this, 1));
            }
        }
    }
}
