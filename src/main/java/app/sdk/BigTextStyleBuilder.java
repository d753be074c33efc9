/*
 * Builds a platform big-text notification style from the stored title, body and summary, attached
 * to the host's native builder. It also reports the compat class name that identifies the style.
 */
package app.sdk;

import android.app.Notification;
import android.os.Bundle;

public final class BigTextStyleBuilder extends NotificationStyleBase {

    public CharSequence bigContentText;

    @Override
    public final void addExtras(Bundle bundle) {
        super.addExtras(bundle);
    }

    @Override
    public final void applyStyle(NotificationBuilderHost builderHost) {
        Notification.BigTextStyle bigText = new Notification.BigTextStyle(builderHost.platformBuilder).setBigContentTitle(contentTitle).bigText(bigContentText);
        // Summary text is applied only when the flag is set, so summaryText is otherwise ignored.
        if (summaryTextEnabled) {
            bigText.setSummaryText(summaryText);
        }
    }

    @Override
    public final String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
