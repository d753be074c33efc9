/*
 * Holds one constant index, DEFAULT_INDEX, set to zero in a static initializer.
 */
package app.sdk;

public final class DefaultConstants extends ConstantsBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
