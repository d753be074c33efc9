/*
 * Final class with no fields or methods beyond the implicit default constructor.
 */
package app.sdk;

public final class EmptyStub {
}
