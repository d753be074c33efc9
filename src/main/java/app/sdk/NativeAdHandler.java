/*
 * Declares what a native ad handler must do: run its lifecycle, save and restore state through
 * Bundles, and bind to the app's views to handle touches, clicks and impression tracking. Views
 * are passed in maps from names to WeakReference, so the maps do not by themselves keep those
 * views reachable.
 */
package app.sdk;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public interface NativeAdHandler {
    boolean consumeBundle(Bundle bundle);

    void destroy();

    boolean isReady();

    void onCleanup();

    void pause();

    /**
     * Takes two name-to-view maps plus the touch and click listeners to attach.
     */
    void registerViews(View view, Map<String, WeakReference<View>> map, Map<String, WeakReference<View>> map2, View.OnTouchListener onTouchListener, View.OnClickListener onClickListener);

    void release();

    void restoreState(Bundle bundle);

    void saveState(Bundle bundle);

    void setUrl(String str);

    void start();

    void stop();

    JSONObject buildJson(FrameLayout frameLayout, Map map, Map map2);

    void setCallback(AdCallback adCallback);

    void setStringApi(RemoteStringApi remoteStringApi);

    void attachView(View view);

    void detachView(View view);

    void setListener(AdEventListener adEventListener);

    void handleTouch(MotionEvent motionEvent, View view);

    /**
     * The boolean flag is passed alongside the root view, a second view and the two name-to-view
     * maps.
     */
    void trackImpression(View view, View view2, Map<String, WeakReference<View>> map, Map<String, WeakReference<View>> map2, boolean z);

    void prepareClicks(View view, Map<String, WeakReference<View>> map, Map<String, WeakReference<View>> map2);

    void registerTracking(View view, Map<String, WeakReference<View>> map, Map<String, WeakReference<View>> map2, boolean z);
}
