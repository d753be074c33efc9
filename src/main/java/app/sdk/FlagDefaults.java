/*
 * Holds a single shared constant, the boxed Boolean false.
 */
package app.sdk;

public final class FlagDefaults {
    public static final Boolean FALSE_FLAG = Boolean.FALSE;
}
