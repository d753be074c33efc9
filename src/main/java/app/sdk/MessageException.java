/*
 * Checked exception that requires a non-null message string.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends Exception {
  public MessageException(String msg) {
    super(msg);
    Intrinsics.checkNotNullParameter(msg, "msg");
  }
}
