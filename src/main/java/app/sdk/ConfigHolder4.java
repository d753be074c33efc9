/*
 * Holds one mutable Config reference and has no behaviour.
 */
package app.sdk;

public final class ConfigHolder4 {
    public Config config;
}
