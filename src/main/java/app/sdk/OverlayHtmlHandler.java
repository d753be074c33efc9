/*
 * Shows overlay HTML in a web view when an event arrives: it first installs a callback built from
 * the controller and the event map, then loads the map's overlayHtml.
 */
package app.sdk;

import android.text.TextUtils;

import java.util.Map;

public final class OverlayHtmlHandler implements EventCallback {
    public final OverlayController controller;

    public OverlayHtmlHandler(OverlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(Object obj, Map map) {
        DestroyableView webView = (DestroyableView) obj;
        webView.getWebClientAdapter().overlayCallback = new OverlayHtmlCallback(this.controller, map);
        String overlayHtml = (String) map.get("overlayHtml");
        String baseUrl = (String) map.get("baseUrl");
        // Without a base URL the HTML goes through loadData; with one, relative references resolve
        // against baseUrl.
        if (TextUtils.isEmpty(baseUrl)) {
            webView.loadData(overlayHtml, "text/html", "UTF-8");
        } else {
            webView.loadDataWithBaseURL(baseUrl, overlayHtml, "text/html", "UTF-8", null);
        }
    }
}
