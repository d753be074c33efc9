/*
 * View model for the crypto onboarding welcome screen. It reports the screen name
 * "crypto_onboarding_welcome" and creates one Unit event channel, which it publishes under two
 * field names.
 */
package app.sdk;

import android.app.Application;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoOnboardingWelcomeViewModel extends BaseViewModel {
    public final EventChannel<Unit> mutableEvents = FlowFieldUtils.createChannel();
    /**
     * currentState is the same object as mutableEvents.
     */
    public final EventChannel<Unit> currentState = mutableEvents;

    public CryptoOnboardingWelcomeViewModel(Application application, Logger4 logger) {
        super(application, logger);
    }

    @Override
    public final String getScreenName() {
        return "crypto_onboarding_welcome";
    }
}
