// Stand-in for the Sardine device-intelligence SDK's MobileIntelligence, which no registry serves: keeps the options, answers submits as submitted locally.
package com.sardine.ai.mdisdk;

import android.util.Log;

public final class MobileIntelligence {
    private static volatile UpdateOptions options;

    private MobileIntelligence() {}

    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception e);
    }

    public static final class SubmitResponse {
        public final String message;

        SubmitResponse(String message) {
            this.message = message;
        }
    }

    public static void updateOptions(UpdateOptions updateOptions) {
        options = updateOptions;
    }

    public static void submitData(Callback<SubmitResponse> callback) {
        UpdateOptions current = options;
        // Unlike the SDK, nothing is sent; onSuccess runs at once on the calling thread.
        callback.onSuccess(new SubmitResponse("submitted locally" + (current == null ? "" : " for flow " + current.flow)));
    }

    public static void reportError(Throwable error) {
        Log.w("MobileIntelligence", "reported error", error);
    }
}
