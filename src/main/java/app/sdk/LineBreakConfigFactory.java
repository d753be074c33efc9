/*
 * Returns a new, unconfigured platform LineBreakConfig.Builder on each call.
 */
package app.sdk;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigFactory {

    public static LineBreakConfig.Builder createBuilder() {
        return new LineBreakConfig.Builder();
    }
}
