package app.sdk;

/**
 * Has no fields or methods, so it carries no state at all.
 */
public final class EmptyHolder3 {
}
