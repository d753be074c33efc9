/*
 * Copies two optional JSON objects into a Bundle as strings under the keys fwd_cld and
 * fwd_common_cld, skipping each one that is null.
 */
package app.sdk;

import android.os.Bundle;

import javax.annotation.Nullable;

import org.json.JSONObject;

public final class ExtrasBundleWriter implements JsonEnricher {
    @Nullable
    public final JSONObject forwardedCldJson;
    @Nullable
    public final JSONObject forwardedCommonCldJson;

    public ExtrasBundleWriter(@Nullable JSONObject forwardedCldJson, @Nullable JSONObject forwardedCommonCldJson) {
        this.forwardedCldJson = forwardedCldJson;
        this.forwardedCommonCldJson = forwardedCommonCldJson;
    }

    @Override
    public final void populateBundle(Object obj) {
        // The argument must be a Bundle; any other type throws ClassCastException before anything
        // is written.
        Bundle bundle = (Bundle) obj;
        JSONObject forwardedCld = this.forwardedCldJson;
        if (forwardedCld != null) {
            bundle.putString("fwd_cld", forwardedCld.toString());
        }
        JSONObject forwardedCommonCld = this.forwardedCommonCldJson;
        if (forwardedCommonCld != null) {
            bundle.putString("fwd_common_cld", forwardedCommonCld.toString());
        }
    }
}
