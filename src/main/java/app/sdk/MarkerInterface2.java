package app.sdk;

/**
 * Marker interface with no methods.
 */
public interface MarkerInterface2 {}
