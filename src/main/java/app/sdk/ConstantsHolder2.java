/*
 * Holds one integer constant, zero, with the value 0.
 */
package app.sdk;

public final class ConstantsHolder2 {
    public static final int zero = 0;

    static {
        ClassLoader loader = ConstantsHolder2.class.getClassLoader();
    }

}
