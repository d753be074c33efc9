package app.sdk;

/**
 * Declares no fields or methods, so it carries no state or behavior.
 * Declares no members, so instances carry no state.
 */
public final class EmptyPlaceholder {
}
