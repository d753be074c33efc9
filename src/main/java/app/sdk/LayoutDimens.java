/*
 * Holds two shared float width constants, 1500 and 2500.
 */
package app.sdk;

public final class LayoutDimens {
    public static final float SMALL_WIDTH = 1500;
    public static final float LARGE_WIDTH = 2500;
}
