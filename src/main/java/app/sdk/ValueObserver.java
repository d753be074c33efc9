package app.sdk;

/**
 * Declares no members of its own beyond ValueSpec.
 */
public interface ValueObserver<T> extends ValueSpec<T> {
}
