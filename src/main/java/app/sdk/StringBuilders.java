package app.sdk;

/** The last step of a data class toString: appends the last field and the closing character. */
public final class StringBuilders {

    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
