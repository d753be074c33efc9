package app.sdk;

/**
 * An empty interface with no members, implemented only as a type tag.
 */
public interface Marker {}
