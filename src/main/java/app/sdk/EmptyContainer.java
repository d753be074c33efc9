/*
 * Final ContainerBase subclass that adds no members of its own.
 */
package app.sdk;

public final class EmptyContainer extends ContainerBase {
}
