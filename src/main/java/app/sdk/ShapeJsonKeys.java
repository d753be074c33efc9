/*
 * Holds prebuilt JsonReader options for the three keys nm, hd and it.
 */
package app.sdk;

public final class ShapeJsonKeys {
    public static final JsonReader.Options JSON_NAMES = JsonReader.Options.of("nm", "hd", "it");
}
