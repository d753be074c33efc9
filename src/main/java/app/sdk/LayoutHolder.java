/*
 * Records a FrameLayout wrapped in a LayoutWrapper, together with the layout's canonical class
 * name, its callbacks and a tag.
 */
package app.sdk;

import android.widget.FrameLayout;

public final class LayoutHolder {
    public final LayoutWrapper wrapper;
    public final String layoutClassName;
    public final LayoutCallbacks callbacks;
    public final String tag;

    public LayoutHolder(FrameLayout frameLayout, LayoutCallbacks callbacks, String str) {
        this.wrapper = new LayoutWrapper(frameLayout);
        // getCanonicalName returns null for anonymous and local classes, so layoutClassName can be
        // null.
        this.layoutClassName = frameLayout.getClass().getCanonicalName();
        this.callbacks = callbacks;
        this.tag = str;
    }
}
