/*
 * Cache entry subtype that adds no fields or behavior of its own.
 */
package app.sdk;

public final class EmptyCacheEntry extends CacheEntry {
}
