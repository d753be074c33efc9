/*
 * Holds a single ZpeCollection configuration reference, set once at construction.
 */
package app.sdk;

public final class ConfigWrapper {
    public final ZpeCollection config;

    public ConfigWrapper(ZpeCollection config) {
        this.config = config;
    }
}
