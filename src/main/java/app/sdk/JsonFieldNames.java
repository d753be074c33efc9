/*
 * Fixed key list that JsonTokenReader matches fields against.
 */
package app.sdk;

public final class JsonFieldNames {

  public static final JsonTokenReader.Names FIELD_NAMES = JsonTokenReader.Names.of("nm", "ind", "ks", "hd");
}
