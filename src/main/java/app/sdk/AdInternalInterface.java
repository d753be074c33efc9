/*
 * Declares everything an ad implementation exposes internally: its Android activity and context,
 * event and tracking helpers, controller, state, settings and view attachment, and its size, type,
 * count, duration and URL values. Setters for size, padding, colour, visibility and scroll offset
 * sit beside the lifecycle calls reset and onDestroy.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;

public interface AdInternalInterface extends AdHost, AdComponent {
    Activity getActivity();

    AdEvents getAdEvents();

    AdController getAdController();

    int getAdCount();

    int getAdDuration();

    int getAdHeight();

    int getAdType();

    String getAdUnitId();

    String getAdUrl();

    int getAdWidth();

    /**
     * Children are stored and looked up by string key through putChild and getChild.
     */
    AdChild getChild(String key);

    Context getContext();

    AdInternalListener getListener();

    AdState getState();

    ViewAttachment getViewAttachment();

    void onDestroy();

    void reset();

    void setBackgroundColor(int color);

    void setHeight(int height);

    void setListener(AdInternalListener listener);

    void setPadding(int padding);

    void setTimestamp(long timestamp, boolean flag);

    void setVisible(boolean visible);

    void setWidth(int width);

    void putChild(String key, AdChild child);

    AdSettings getAdSettings();

    AdTracker getAdTracker();

    void setScrollOffset(int offset);
}
