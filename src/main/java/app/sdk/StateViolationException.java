/*
 * IllegalStateException subtype that declares no fields or constructors of its own.
 */
package app.sdk;

public final class StateViolationException extends IllegalStateException {
}
