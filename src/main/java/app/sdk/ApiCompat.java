/*
 * Wraps two platform calls: a notification channel with a fixed id, the given name and importance
 * 4, and a cast to an autofill callback that throws ClassCastException on any other type.
 */
package app.sdk;

import android.app.NotificationChannel;
import android.view.autofill.AutofillManager;

public final class ApiCompat {
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("intercom_actions_channel", name, 4);
    }

    public static AutofillManager.AutofillCallback asAutofillCallback(Object o) {
        return (AutofillManager.AutofillCallback) o;
    }
}
