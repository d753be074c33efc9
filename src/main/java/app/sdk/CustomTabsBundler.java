/*
 * Builds a Custom Tabs extras Bundle carrying an optional toolbar color. The Builder always passes
 * a null color, so its result yields an empty Bundle.
 */
package app.sdk;

import android.os.Bundle;

public final class CustomTabsBundler {
    public final Integer toolbarColor;

    public static final class Builder {
        public final CustomTabsBundler build() {
            return new CustomTabsBundler(null);
        }

        public Builder() {
        }
    }

    public CustomTabsBundler(Integer toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        Integer num = this.toolbarColor;
        // With no color the key is left out entirely rather than stored as a default.
        if (num != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
        }
        return bundle;
    }
}
