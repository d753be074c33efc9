/*
 * Reads typed config values by key. Each method takes a default value, and getLong takes the
 * default first.
 */
package app.sdk;

public interface ConfigValueReader {
    String getString(String key, String defaultValue);

    Double getDouble(String key, double defaultValue);

    Boolean getBoolean(String key, boolean defaultValue);

    Long getLong(long defaultValue, String key);
}
