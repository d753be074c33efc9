/*
 * An InvalidDataException subtype that adds nothing beyond its message.
 */
package app.sdk;

public final class SettingsException extends InvalidDataException {
    public SettingsException(String str) {
        super(str);
    }
}
