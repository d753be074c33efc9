/*
 * Declares no fields or methods, so it carries no state or behaviour.
 */
package app.sdk;

public final class EmptyHolder6 {
}
