/*
 * String-keyed interface for checking, reading and storing StoredValue entries.
 */
package app.sdk;

public interface KeyValueStore {
    boolean contains(String str);

    StoredValue get(String str);

    void put(String str, StoredValue value);
}
