/*
 * Holds one default size constant, 16, as a float.
 */
package app.sdk;

public final class Dimens {
    public static final float defaultSize = 16F;
}
