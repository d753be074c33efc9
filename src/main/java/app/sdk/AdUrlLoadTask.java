/*
 * Builds an ad page URL off the main thread and loads it into the host's WebView afterwards.
 * doInBackground waits briefly for ad signals and assembles query parameters from the host's
 * settings. It appends signal data when that is available and returns the host's base URL joined
 * to the query by "#". onPostExecute then hands the string to the WebView.
 */
package app.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdUrlLoadTask extends AsyncTask {
    public final AdWebViewHost adView;

    public AdUrlLoadTask(AdWebViewHost adView) {
        this.adView = adView;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        AdWebViewHost adView = this.adView;
        // wait at most one second for the signals; the url is built without them otherwise
        try {
            // On timeout or failure the signals field is left unchanged, and the problem is only
            // logged.
            adView.signals = (AdSignals) adView.signalsFuture.get(1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException e) {
            DebugLog.warn("", e);
        } catch (TimeoutException e) {
            DebugLog.warn("", e);
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https://").appendEncodedPath(AdFlags.queryPath.getValue());
        AdQueryParams queryParams = adView.queryParams;
        builder.appendQueryParameter("query", queryParams.query);
        builder.appendQueryParameter("pubId", queryParams.pubId);
        // Extras are kept in a TreeMap, so they are appended in sorted key order after query and
        // pubId.
        TreeMap extras = queryParams.extras;
        for (String key : (Set<String>) extras.keySet()) {
            builder.appendQueryParameter(key, (String) extras.get(key));
        }
        Uri uri = builder.build();
        AdSignals signals = adView.signals;
        if (signals != null) {
            try {
                Context context = adView.context;
                // If reading signals fails, the failure is logged and the URL without signals is
                // kept.
                uri = AdSignals.appendSignals(uri, signals.signalSource.getSignals(context));
            } catch (AdSignalException e) {
                DebugLog.warn("Unable to process ad data", e);
            }
        }
        String baseUrl = adView.getBaseUrl();
        String encodedQuery = uri.getEncodedQuery();
        // String.valueOf turns a null base or query into "null". The capacity covers both parts
        // plus the one "#"; for example, base "b" and query "q=1" give "b#q=1".
        int length = String.valueOf(baseUrl).length();
        int length1 = String.valueOf(encodedQuery).length();
        return StringConcat.append(new StringBuilder(length + 1 + length1), baseUrl, "#", encodedQuery);
    }

    @Override
    public final void onPostExecute(Object result) {
        String url = (String) result;
        WebView webView = this.adView.webView;
        // Nothing is loaded if the WebView is gone or no URL was produced.
        if (webView == null || url == null) {
            return;
        }
        webView.loadUrl(url);
    }
}
