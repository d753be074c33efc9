package app.sdk;

import kotlin.LazyKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import android.app.Application;
import android.content.Context;

import java.time.Duration;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AppLockSettingsViewModel extends BaseViewModel {
    public final AppLockManager appLockManager;
    public final MutableStateFlow lockEnabledState;
    public final MutableStateFlow lockEnabledFlow;
    public final MutableStateFlow timeoutState;
    public final MutableStateFlow timeoutFlow;
    public final EventChannel lockEnabledEvents;
    public final EventChannel lockEnabledEventsView;
    public final EventChannel timeoutEvents;
    public final Flow timeoutEventsWrapper;
    public final EventChannel timeoutSelection;
    public final EventChannel timeoutSelectionView;
    public final EventChannel pendingUpdates;
    public final EventChannel pendingUpdatesView;
    public final BiometricManager biometricManager;
    public final Lazy biometricAvailability$delegate;

    /**
     * All four arguments are checked for null before the base class receives them.
     */
    public AppLockSettingsViewModel(Application application, AppLockManager appLockManager, BiometricManager biometricManager, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appLockManager, "appLockManager");
        Intrinsics.checkNotNullParameter(biometricManager, "biometricManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.appLockManager = appLockManager;
        this.biometricManager = biometricManager;
        final class BiometricAvailabilityLambda extends Lambda implements Function0 {
            public BiometricAvailabilityLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AppLockSettingsViewModel.this.biometricManager.isAvailable();
            }
        }
        // Biometric availability is looked up only when first read, not while constructing.
        this.biometricAvailability$delegate = LazyKt.lazy(new BiometricAvailabilityLambda());
        // The initial lock state comes from the biometric manager, not from appLockManager.
        this.lockEnabledState = StateFlowFactory.create(Boolean.valueOf(biometricManager.isEnabled()));
        // Each read-only view is the same object as its mutable field, so values sent on one are
        // seen through the other.
        this.lockEnabledFlow = this.lockEnabledState;
        // The timeout state holds display text rather than a Duration, so every update must go
        // through formatTimeout.
        this.timeoutState = StateFlowFactory.create(formatTimeout(appLockManager.getTimeout()));
        this.timeoutFlow = this.timeoutState;
        this.lockEnabledEvents = FlowFieldUtils.createChannel();
        this.lockEnabledEventsView = this.lockEnabledEvents;
        this.timeoutEvents = FlowFieldUtils.createChannel();
        this.timeoutEventsWrapper = FlowKt.filterNotNull(this.timeoutEvents);
        this.timeoutSelection = FlowFieldUtils.createChannel();
        this.timeoutSelectionView = this.timeoutSelection;
        this.pendingUpdates = FlowFieldUtils.createChannel();
        this.pendingUpdatesView = this.pendingUpdates;
    }

    /**
     * Fixed screen name reported for analytics.
     */
    @Override
    public final String getScreenName() {
        return "profile_security";
    }

    public final String formatTimeout(Duration duration) {
        Context context = getContext();
        Intrinsics.checkNotNullParameter(duration, "duration");
        // Truncates to whole minutes. For example, 90 seconds shows as 1 minute, and anything
        // under 60 seconds shows as immediate.
        int minutes = (int) duration.toMinutes();
        if (minutes == 0) {
            String string = context.getString(com.minolia.douughapp.R.string.app_lock_timeout_display_immediately);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            context.ge\u2026ay_immediately)\n        }");
            return string;
        }
        // The minute count picks the plural form and also fills the template's argument.
        String quantityString = context.getResources().getQuantityString(com.minolia.douughapp.R.plurals.app_lock_timeout_display_template, minutes, new Object[]{Integer.valueOf(minutes)});
        Intrinsics.checkNotNullExpressionValue(quantityString, "{\n            context.re\u2026s\n            )\n        }");
        return quantityString;
    }
}
