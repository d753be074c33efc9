/*
 * Reads test_mode_enabled from each parameter change and writes the result to the settings store.
 */
package app.sdk;

import android.text.TextUtils;

import java.util.HashMap;

// Switches test mode from the "test_mode_enabled" parameter
public final class TestModeListener implements ParamsListener {
    public final SettingsStore settings;

    public TestModeListener(SettingsStore settings) {
        this.settings = settings;
    }

    @Override
    public final void onParamsChanged(HashMap params) {
        String enabledParam = (String) params.get("test_mode_enabled");
        // A null or empty value leaves the setting untouched; otherwise only the exact string true
        // enables test mode, so True or yes turns it off.
        if (!TextUtils.isEmpty(enabledParam)) {
            boolean enabled = enabledParam.equals("true");
            this.settings.setTestModeEnabled(enabled);
        }
    }
}
