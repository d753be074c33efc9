/*
 * Three JSON key names prepared once as a JsonReader option set.
 */
package app.sdk;

public final class JsonKeys {
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "mm", "hd");
}
