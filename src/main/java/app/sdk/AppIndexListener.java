/*
 * Callback that logs an app-events message once a response for the app index arrives.
 */
package app.sdk;

public final class AppIndexListener implements ne4.b {
    @Override
    public final void b(ue4 response) {
        wt6.a companion = wt6.c;
        companion.a(au6.APP_EVENTS, urb.a(), "App index sent to FB!");
    }
}
