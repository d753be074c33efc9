/*
 * Empty abstract base type with no members or behavior of its own.
 */
package app.sdk;

public abstract class AbstractPlaceholder {
}
