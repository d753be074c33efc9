/*
 * Callback for a support action mode starting and finishing. It also lets the implementer supply
 * the mode for a starting callback.
 */
package app.sdk;

public interface SupportActionModeCallback {
    void onSupportActionModeFinished(SupportActionMode actionMode);

    void onSupportActionModeStarted(SupportActionMode actionMode);

    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);
}
