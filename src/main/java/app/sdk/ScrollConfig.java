/*
 * Holds the platform scroll friction, read once when the class loads.
 */
package app.sdk;

import android.view.ViewConfiguration;

public final class ScrollConfig {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
}
