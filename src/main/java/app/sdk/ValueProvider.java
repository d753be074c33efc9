/*
 * Computes a long value from a time, a velocity and composition state.
 */
package app.sdk;

public interface ValueProvider {
    long computeValue(long time, float velocity, Composer2 composer, int flags);
}
