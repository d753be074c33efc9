/*
 * Backs the app-lock security settings screen. Two state flows hold the biometrics switch value,
 * read from the biometric manager at construction, and the timeout text, formatted from the lock
 * manager's stored timeout and formatted again whenever a new timeout is saved. Clicks do not
 * change settings directly. They emit to channels (the current timeout for the timeout sheet, a
 * unit for a password change) or place a passcode Challenge into a nullable state flow that the
 * screen reads through a null-filtered view. Each View or Flow field is the same object as the
 * field it is assigned from, not a copy.
 */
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
    public final MutableStateFlow<Boolean> lockEnabledState;
    public final MutableStateFlow<Boolean> lockEnabledFlow;
    public final MutableStateFlow<String> timeoutState;
    public final MutableStateFlow<String> timeoutFlow;
    public final EventChannel<Duration> lockEnabledEvents;
    public final EventChannel<Duration> lockEnabledEventsView;
    public final MutableStateFlow<UiEvent> timeoutEvents;
    public final Flow<UiEvent> timeoutEventsWrapper;
    public final EventChannel<kotlin.Unit> timeoutSelection;
    public final EventChannel<kotlin.Unit> timeoutSelectionView;
    public final EventChannel<kotlin.Unit> pendingUpdates;
    public final EventChannel<kotlin.Unit> pendingUpdatesView;
    public final BiometricManager biometricManager;
    public final Lazy biometricAvailability$delegate;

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
        // isAvailable does not run here in the constructor. It runs when the delegate's value is
        // first read, and later reads reuse that first result.
        this.biometricAvailability$delegate = LazyKt.lazy(new BiometricAvailabilityLambda());
        this.lockEnabledState = StateFlowFactory.create(Boolean.valueOf(biometricManager.isEnabled()));
        this.lockEnabledFlow = this.lockEnabledState;
        // Seeds the timeout text from the stored timeout, so the row shows a value before
        // onAppLockTimeoutSet is ever called.
        this.timeoutState = StateFlowFactory.create(formatTimeout(appLockManager.getTimeout()));
        this.timeoutFlow = this.timeoutState;
        this.lockEnabledEvents = FlowFieldUtils.createChannel();
        this.lockEnabledEventsView = this.lockEnabledEvents;
        // Starts as null, meaning no challenge is pending; the filterNotNull view on the next line
        // means collectors never receive that null.
        this.timeoutEvents = StateFlowFactory.create(null);
        this.timeoutEventsWrapper = FlowKt.filterNotNull(this.timeoutEvents);
        this.timeoutSelection = FlowFieldUtils.createChannel();
        this.timeoutSelectionView = this.timeoutSelection;
        this.pendingUpdates = FlowFieldUtils.createChannel();
        this.pendingUpdatesView = this.pendingUpdates;
    }

    @Override
    public final String getScreenName() {
        return "profile_security";
    }

    /** Whether the device can unlock with biometrics; the biometrics row shows only then. */
    public final Flow<Boolean> getBiometricAvailability() {
        // Each call wraps the cached value in a new one-element flow, so a change in device
        // support after the first read is not reported.
        return FlowKt.flowOf((Boolean) this.biometricAvailability$delegate.getValue());
    }

    /** The user's biometrics choice, flipped once a passcode challenge allows it. */
    public final BiometricManager getBiometricPreference() {
        return this.biometricManager;
    }

    public final MutableStateFlow<Boolean> getBiometricEnabled() {
        return this.lockEnabledState;
    }

    /** Opens the timeout sheet on the current timeout. */
    public final void onRequirePasscodeClicked() {
        this.lockEnabledEvents.tryEmit(this.appLockManager.getTimeout());
    }

    public final void onAppLockTimeoutSet(Duration duration) {
        // The timeout is stored first and the text is rebuilt from the same duration, so the row
        // matches what was saved.
        this.appLockManager.setTimeout(duration);
        this.timeoutState.setValue(formatTimeout(duration));
    }

    /** Turning biometrics on or off asks for the passcode first (the screen flips it on success). */
    public final void biometricSwitch() {
        // The tag string is the only thing that differs from the challenge set by
        // onChangePasscodeClicked.
        this.timeoutEvents.setValue(new UiEvent.Challenge("ProfileSecuritySettingsViewModel.toggleBiometrics"));
    }

    /** A new passcode is set only after the current one is entered. */
    public final void onChangePasscodeClicked() {
        this.timeoutEvents.setValue(new UiEvent.Challenge("ProfileSecuritySettingsViewModel.changeAppLockCode"));
    }

    public final void onChangePasswordClicked() {
        // Only signals the request; this view model holds no password state.
        this.pendingUpdates.tryEmit(kotlin.Unit.INSTANCE);
    }

    public final String formatTimeout(Duration duration) {
        Context context = getContext();
        Intrinsics.checkNotNullParameter(duration, "duration");
        // toMinutes truncates, so 59 seconds gives 0 and 90 seconds gives 1.
        int minutes = (int) duration.toMinutes();
        // Zero minutes shows the immediately text. For 5 minutes, the plural template is picked
        // for quantity 5 and is also given 5 as its format argument.
        if (minutes == 0) {
            String string = context.getString(com.minolia.douughapp.R.string.app_lock_timeout_display_immediately);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            context.ge\u2026ay_immediately)\n        }");
            return string;
        }
        String quantityString = context.getResources().getQuantityString(com.minolia.douughapp.R.plurals.app_lock_timeout_display_template, minutes, new Object[]{Integer.valueOf(minutes)});
        Intrinsics.checkNotNullExpressionValue(quantityString, "{\n            context.re\u2026s\n            )\n        }");
        return quantityString;
    }
}
