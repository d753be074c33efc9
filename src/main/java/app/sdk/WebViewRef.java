/*
 * Weakly holds a WebView; the constructor casts its argument, so any other object fails the cast.
 */
package app.sdk;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(Object target) {
        super((WebView) target);
    }
}
