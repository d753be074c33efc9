/*
 * Single-method interface for anything that can supply a value on request through getValue.
 */
package app.sdk;

public interface ValueProvider8 {
    Object getValue();
}
