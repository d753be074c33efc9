/*
 * Shared singleton state subclass that adds no fields of its own.
 */
package app.sdk;

public final class EmptyState extends BaseState {
    public static final EmptyState INSTANCE = new EmptyState();
}
