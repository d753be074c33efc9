// Stand-in for the LaunchDarkly Android client's FeatureFlagChangeListener, which no registry serves.
package com.launchdarkly.sdk.android;

public interface FeatureFlagChangeListener {
    void onFeatureFlagChange(String flagKey);
}
