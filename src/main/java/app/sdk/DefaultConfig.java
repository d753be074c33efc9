/*
 * An empty Interaction implementation with no state or behavior of its own.
 */
package app.sdk;

public final class DefaultConfig implements Interaction {}
