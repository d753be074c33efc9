/*
 * Handles the step where the user types the app-lock code a second time. onCodeChanged records
 * each input, clears any error and, once the input reaches the first code's length, compares the
 * two. A match saves the code through appLockManager and emits either a biometric prompt or a
 * navigation event; a mismatch posts an error string. flowMode picks the instruction text, built
 * once in the constructor, and the screen name.
 */
package app.sdk;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinConfirmViewModel extends BaseViewModel {

    public final AppLockManager appLockManager;

    public final BiometricManager biometricManager;

    public final String codeToConfirm;

    /**
     * Only 0 and 1 are accepted; any other value throws when the instructions are built in the
     * constructor.
     */
    public final int flowMode;

    public final MutableStateFlow<String> pinInput;

    /**
     * Holds the current error text, or null when there is none. pinErrorFlow is this same object,
     * exposed through getErrorMessageFlow.
     */
    public final MutableStateFlow<String> pinError;

    public final MutableStateFlow<String> pinErrorFlow;

    /**
     * navigationEventsFlow and toastEventsFlow refer to the same channels as navigationEvents and
     * toastEvents; they are not copies.
     */
    public final EventChannel<Unit> navigationEvents;

    public final EventChannel<Unit> navigationEventsFlow;

    public final EventChannel<Unit> toastEvents;

    public final EventChannel<Unit> toastEventsFlow;

    /** Asks whether to unlock with biometrics too, once the code is confirmed on a device that has them. */
    public final EventChannel<Unit> biometricPromptEvents = FlowFieldUtils.createChannel();

    public final Flow<String> instructions;

    public PinConfirmViewModel(Application application, AppLockManager appLockManager, BiometricManager biometricManager, String codeToConfirm, int i, Logger4 logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appLockManager, "appLockManager");
        Intrinsics.checkNotNullParameter(biometricManager, "biometricManager");
        Intrinsics.checkNotNullParameter(codeToConfirm, "codeToConfirm");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.appLockManager = appLockManager;
        this.biometricManager = biometricManager;
        this.codeToConfirm = codeToConfirm;
        this.flowMode = i;
        // Starts empty and always holds the latest input, even a partial one.
        this.pinInput = StateFlowKt.MutableStateFlow("");
        this.pinError = StateFlowKt.MutableStateFlow(null);
        this.pinErrorFlow = this.pinError;
        this.navigationEvents = FlowFieldUtils.createChannel();
        this.navigationEventsFlow = this.navigationEvents;
        this.toastEvents = FlowFieldUtils.createChannel();
        this.toastEventsFlow = this.toastEvents;
        // Resolves the instruction text for the current flow mode
        final class InstructionsLoader extends Lambda implements Function0 {
            public InstructionsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                PinConfirmViewModel pinConfirmViewModel = PinConfirmViewModel.this;
                int mode = pinConfirmViewModel.flowMode;
                String text;
                // Mode 0 picks the plain confirm instructions; mode 1 picks the existing-code
                // variant.
                if (mode != 0) {
                    if (mode != 1) {
                        throw new IllegalStateException(("Unknown flow mode: " + pinConfirmViewModel.flowMode).toString());
                    }
                    text = pinConfirmViewModel.getString(com.minolia.douughapp.R.string.confirm_app_lock_code_instructions_existing);
                } else {
                    text = pinConfirmViewModel.getString(com.minolia.douughapp.R.string.confirm_app_lock_code_instructions);
                }
                return text;
            }
        }
        // The string lookup and the mode check run here, so an unknown mode fails at once.
        this.instructions = FlowKt.flowOf((String) new InstructionsLoader().invoke());
    }

    @Override
    public final String getScreenName() {
        // Mode 0 maps to the KYC screen name and any other value to the profile one. In practice
        // that means 1, since the constructor rejects every other value.
        return this.flowMode == 0 ? "kyc_confirm_pin" : "profile_security_pin_confirm";
    }

    /**
     * A complete code that matches the first one becomes the passcode; then biometrics are offered
     * when the device has them, otherwise the flow goes on. A different code shows an error.
     */
    public final void onCodeChanged(String code) {
        pinInput.setValue(code);
        // The error is cleared on every keystroke, so deleting a digit after a mismatch hides the
        // message.
        pinError.setValue(null);
        // Example with codeToConfirm "1234": "123" returns here and "1234" matches. "1243" and
        // "12345" both fail equals and show the mismatch error.
        if (code.length() < codeToConfirm.length()) {
            return;
        }
        if (code.equals(codeToConfirm)) {
            // The code is saved before either event is emitted, so whoever handles the event
            // already sees it set.
            appLockManager.setCode(code);
            if (biometricManager.isAvailable()) {
                biometricPromptEvents.tryEmit(Unit.INSTANCE);
            } else {
                navigationEvents.tryEmit(Unit.INSTANCE);
            }
        } else {
            pinError.setValue(getString(com.minolia.douughapp.R.string.confirm_app_lock_code_error_mismatch));
        }
    }

    /** The biometrics sheet is closed (turned on or not): the flow goes on. */
    public final void onBiometricsConfirmed() {
        navigationEvents.tryEmit(Unit.INSTANCE);
    }

    public final Flow<String> getErrorMessageFlow() {
        return pinErrorFlow;
    }

    public final Flow<Unit> getShowBiometricPrompt() {
        return biometricPromptEvents;
    }

    public final Flow<Unit> getActivateEvent() {
        return navigationEventsFlow;
    }

}
