/*
 * Plain holder for two mutable flags, enabled and visible, both starting false.
 */
package app.sdk;

public final class BooleanPair {
    public boolean enabled;
    public boolean visible;
}
