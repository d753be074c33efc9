/*
 * Appends the exception's message to the builder and returns the builder's full accumulated text.
 */
package app.sdk;

import java.io.IOException;

public final class IoExceptionFormatter
{
  public static String appendMessage(IOException exception, StringBuilder builder)
  {
    builder.append(exception.getMessage());
    return builder.toString();
  }
}
