package app.sdk;

/**
 * Class with no members. It carries no state or behavior.
 * Declares no fields or methods of its own.
 */
public final class EmptyMarker {}
