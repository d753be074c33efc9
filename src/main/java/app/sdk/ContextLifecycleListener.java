/*
 * Declares three callbacks, each given a Context: initialize, foreground and background.
 */
package app.sdk;

import android.content.Context;

public interface ContextLifecycleListener {
    void onBackground(Context context);

    void onForeground(Context context);

    void onInitialize(Context context);
}
