/*
 * Bridges the request-object form of WebView interception to the base class, which takes a URL
 * string and a header map.
 */
package app.sdk;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Web view client that hands each intercepted request's URL and headers to the base client.
 */
@TargetApi(21)
public final class InterceptingWebViewClient extends BaseInterceptingWebViewClient {

    public InterceptingWebViewClient(ResourceEndpoint endpoint, WebViewHost host, boolean debugOn) {
        super(endpoint, host, debugOn);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest request) {
        // Returning null lets the WebView load the resource itself.
        if (request != null && request.getUrl() != null) {
            return interceptRequest(webview, request.getUrl().toString(), request.getRequestHeaders());
        }
        return null;
    }

}
