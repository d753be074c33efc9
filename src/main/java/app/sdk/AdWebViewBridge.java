/*
 * Contract for binding an ad WebView to a bridge and managing it afterwards. Four factory methods
 * each return a BridgeHandle from a reference id, a WebView and an event script, and differ only
 * in the extras they add: size, viewport script, creative HTML, position or a name. That handle is
 * then passed to the container and lifecycle calls, while readiness and the version name are asked
 * per Context.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public interface AdWebViewBridge {
  BridgeHandle createBridge(final String refId, final WebView webView, final String eventJs, final String viewportJs,
      final int width, final int height, final String creativeHtml);

  BridgeHandle createBasicBridge(final String refId, final WebView webView, final String eventJs);

  BridgeHandle createSizedBridge(final String refId, final WebView webView, final String eventJs, final int width,
      final int height, final String adDisplayPosition);

  BridgeHandle createNamedBridge(final String refId, final WebView webView, final String eventJs, final String paramName);

  boolean isReady(final Context context);

  void detachFromContainer(final BridgeHandle bridge, final View container);

  void attachToContainer(final BridgeHandle bridge, final FrameLayout container);

  void onPause(final BridgeHandle bridge);

  void onDestroyView(final BridgeHandle bridge);

  String getVersionName(final Context context);
}
