/*
 * Prebuilt JsonReader.Options for the four font keys. A selected key's index follows the argument
 * order, so fFamily is 0 and ascent is 3.
 */
package app.sdk;

public final class FontJsonKeys {
   public static final JsonReader.Options FONT_KEYS = JsonReader.Options
         .of("fFamily", "fName", "fStyle", "ascent");
}
