/*
 * Immutable record of a keyed payload with name, tag and timestamp. The constructor runs
 * checkNotEmpty on key and tag and checkNotNull on payload before assigning anything; name and
 * timestamp are stored unchecked.
 */
package app.sdk;

public final class Metadata {
    public final String key;
    public final String name;
    public final String tag;
    public final long timestamp;
    public final Object payload;

    public Metadata(String key, String name, String tag, long timestamp, Object payload) {
        Checks.checkNotEmpty(key);
        Checks.checkNotEmpty(tag);
        Checks.checkNotNull(payload);
        this.key = key;
        this.name = name;
        this.tag = tag;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
