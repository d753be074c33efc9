/*
 * Holds one static int constant, DEFAULT_FLAGS, assigned zero in a static initializer.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

public final class ConstantsHolder extends ContextCompat {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
