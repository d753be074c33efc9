/*
 * Implements Interaction and adds no members or behaviour of its own.
 */
package app.sdk;

public final class NoOpSubscription implements Interaction {
}
