/*
 * Listener for session events: reported errors, received messages, order updates, state changes
 * with host and error text, and visibility changes.
 */
package app.sdk;

public interface SessionCallbacks {

    void onErrorReported(j5e error);

    void onMessageReceived(int i, String str, boolean z);

    void onOrderUpdate(wyd order, taf store, e4f details, rvf provider, String str2, String str3);

    void onStateChanged(int sessionId, boolean connected, String host, String error);

    void onVisibilityChanged(int i, boolean z);
}
