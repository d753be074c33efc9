/*
 * Requests renderer priority 2 for the WebView, kept even when not visible.
 */
package app.sdk;

import android.webkit.WebView;

public final class WebViewKt {
    public static void configureRenderer(WebView webView) {
        webView.setRendererPriorityPolicy(2, false);
    }
}
