/*
 * Appends three strings to a builder and returns its full text.
 */
package app.sdk;

public final class StringConcat {
    public static String concat3(StringBuilder sb, String value, String middle, String key) {
        sb.append(value);
        sb.append(middle);
        sb.append(key);

        // The result includes any text already in sb; with an empty builder, "a", "=", "b" give
        // "a=b".
        return sb.toString();
    }
}
