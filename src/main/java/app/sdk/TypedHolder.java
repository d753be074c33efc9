/*
 * Generic HolderBase subclass that adds no members, so T only types references at compile time.
 */
package app.sdk;

public final class TypedHolder<T> extends HolderBase {}
