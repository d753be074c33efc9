/*
 * Holds one shared default options value, built once when the class loads.
 */
package app.sdk;

public final class OptionsHolder {
    public static final ys5.a DEFAULT_OPTIONS = ys5.a.a("", "", "", "", "");
}
