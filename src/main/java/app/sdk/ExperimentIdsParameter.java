/*
 * Writes a list of experiment ids into a JSON object under the key "eid" as one comma-joined
 * string.
 */
package app.sdk;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentIdsParameter implements JsonParameter {
    public final List<String> experimentIds;

    /**
     * @param experimentIds список номеров экспериментов
     */
    public ExperimentIdsParameter(final List<String> experimentIds) {
        this.experimentIds = experimentIds;
    }

    @Override
    public final void apply(final Object obj) {
        // A JSONException is logged rather than thrown; for example ["12","40"] is stored as
        // "12,40".
        try {
            ((JSONObject)obj).put("eid", TextUtils.join(",", experimentIds));
        } catch (final JSONException unused) {
            SdkLog.error("Failed putting experiment ids.");
        }
    }
}
