/*
 * A ViewHolderBase subclass that adds no fields or methods.
 */
package app.sdk;

public final class EmptyHolder<T> extends ViewHolderBase {
}
