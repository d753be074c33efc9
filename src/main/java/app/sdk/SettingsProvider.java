/*
 * Single-method source of a Settings object through getSettings.
 */
package app.sdk;

public interface SettingsProvider {

    public Settings getSettings();

}
