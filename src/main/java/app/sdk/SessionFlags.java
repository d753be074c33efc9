/*
 * Defines session boolean flags on the flag URI when the class loads, and reports the
 * check-on-reset flag as this source's enabled state.
 */
package app.sdk;

import android.net.Uri;

public final class SessionFlags implements SessionFlagSource {
    public static final BooleanFlag checkOnResetFlag;

    static {
        Uri get = FlagUri.get();
        RequestBuilder2 requestBuilder2 = new RequestBuilder2(get, false, true);
        checkOnResetFlag = requestBuilder2.createBooleanEntry("measurement.client.sessions.check_on_reset_and_enable2", true);
        // Only the first entry is kept in a field; these two are still created on the builder,
        // each with default true.
        requestBuilder2.createBooleanEntry("measurement.client.sessions.check_on_startup", true);
        requestBuilder2.createBooleanEntry("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) checkOnResetFlag.get()).booleanValue();
    }
}
