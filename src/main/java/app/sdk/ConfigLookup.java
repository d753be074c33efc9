package app.sdk;

import com.minolia.api.settings.json.SettingsResponse;

import java.util.List;

/**
 * Looks up one value in the settings list the API returns: the entry whose type (the group, such
 * as "instant_funding") and name (the key, such as "min_value") both match.
 */
public final class ConfigLookup {

    /** The value of the first matching entry, or null when the list holds none. */
    public static String findValue(String type, String name, List values) {
        for (Object value : values) {
            SettingsResponse setting = (SettingsResponse) value;
            if (setting.getType().equals(type) && setting.getName().equals(name)) {
                return setting.getValue();
            }
        }
        return null;
    }
}
