/*
 * Single-method lookup that returns an object for a string key.
 */
package app.sdk;

public interface KeyValueLookup {
    Object lookup(String str);
}
