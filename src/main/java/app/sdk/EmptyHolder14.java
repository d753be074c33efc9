/*
 * Declares a final class with no fields or methods, only the implicit constructor.
 */
package app.sdk;

public final class EmptyHolder14 {
}
