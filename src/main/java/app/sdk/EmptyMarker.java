package app.sdk;

/**
 * Class with no members. It carries no state or behavior.
 */
public final class EmptyMarker {}
