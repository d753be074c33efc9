/*
 * Sets a notification action's semantic action; Builder.setSemanticAction requires Android API 28.
 */
package app.sdk;

import android.app.Notification;

public final class NotificationActionCompat {

  public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
    builder.setSemanticAction(semanticAction);
  }
}
