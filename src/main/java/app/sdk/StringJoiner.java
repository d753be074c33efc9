/*
 * Concatenates str, separator and one character; for example, ("a", ", ", 'b') gives "a, b".
 */
package app.sdk;

public final class StringJoiner {
  public static String join(String str, String separator, char c) {
    return new StringBuilder(str).append(separator).append(c).toString();
  }
}
