/*
 * Final class with no fields, methods or declared constructors.
 */
package app.sdk;

public final class Placeholder13 {
}
