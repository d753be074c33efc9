package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Branch attribution SDK, an ad-attribution service that is not rebuilt here. It
 * keeps, on this device, the session the app starts (with the link that opened it) and the events
 * the app logs, and reports that the session came from no Branch link.
 */
public final class Branch {
    private static Branch instance;

    final List<String> loggedEvents = new ArrayList<>();
    Uri sessionData;
    int sessionsStarted;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(getAutoInstance(activity));
    }

    /** Keeps an event the app logged (BranchEvent.logEvent). */
    public void userCompletedAction(String action) {
        loggedEvents.add(action);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private final Branch branch;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Branch branch) {
            this.branch = branch;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            branch.sessionData = data;
            branch.sessionsStarted++;
            if (callback != null) {
                JSONObject params = new JSONObject();
                try {
                    params.put("+clicked_branch_link", false);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onInitFinished(params, null);
            }
        }

        public void reInit() {
            init();
        }
    }
}
