/*
 * Copies the content-vertical opt-out flag from a parameters map into content settings.
 */
package app.sdk;

import java.util.HashMap;

public final class ContentOptOutListener implements ParamsListener {
    public final ContentSettings contentSettings;

    public ContentOptOutListener(SettingsHolder settingsHolder) {
        this.contentSettings = settingsHolder;
    }

    @Override // app.sdk.ParamsListener
    public final void onContentOptOutChanged(HashMap hashMap) {
        // A missing key yields false, as does any text other than a case-insensitive "true".
        boolean parseBoolean = Boolean.parseBoolean((String) hashMap.get("content_vertical_opted_out"));
        this.contentSettings.setOptedOut(parseBoolean);
    }
}
