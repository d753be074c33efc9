/*
 * Declares an empty interface with no methods.
 */
package app.sdk;

public interface Tag {
}
