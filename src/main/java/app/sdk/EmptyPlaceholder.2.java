package app.sdk;

/**
 * Declares no members, so instances carry no state.
 */
public final class EmptyPlaceholder {
}
