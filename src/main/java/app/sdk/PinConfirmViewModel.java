package app.sdk;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Confirms the entered code against codeToConfirm. flowMode 0 and 1 select the instruction text
 * and the PIN key.
 */
public final class PinConfirmViewModel extends BaseViewModel {

    public final AppLockManager appLockManager;

    public final BiometricAuthManager biometricManager;

    public final String codeToConfirm;

    public final int flowMode;

    public final StateHolder pinInput;

    public final StateHolder pinError;

    public final StateHolder pinErrorFlow;

    public final EventChannel navigationEvents;

    public final EventChannel navigationEventsFlow;

    public final EventChannel toastEvents;

    public final EventChannel toastEventsFlow;

    public final LazyValue instructions;

    public PinConfirmViewModel(Application application, AppLockManager appLockManager, BiometricAuthManager biometricManager, String codeToConfirm, int i, Logger4 logger) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appLockManager, "appLockManager");
        Intrinsics.checkNotNullParameter(biometricManager, "biometricManager");
        Intrinsics.checkNotNullParameter(codeToConfirm, "codeToConfirm");
        Intrinsics.checkNotNullParameter(logger, "logger");
        super(application, logger);
        this.appLockManager = appLockManager;
        this.biometricManager = biometricManager;
        this.codeToConfirm = codeToConfirm;
        this.flowMode = i;
        // Input starts as the empty string. pinError starts null, meaning no error shown.
        this.pinInput = StateHolders.create("");
        this.pinError = StateHolders.create(null);
        // The flow fields are the same objects as their sources, not copies.
        this.pinErrorFlow = this.pinError;
        this.navigationEvents = FlowFieldUtils.createChannel();
        this.navigationEventsFlow = this.navigationEvents;
        this.toastEvents = FlowFieldUtils.createChannel();
        this.toastEventsFlow = this.toastEvents;
        // Resolves the instruction text for the current flow mode on first access
        final class InstructionsLoader extends Lambda implements Function0 {
            public InstructionsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                PinConfirmViewModel pinConfirmViewModel = PinConfirmViewModel.this;
                int mode = pinConfirmViewModel.flowMode;
                String text;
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
        // Resolved lazily, so the string lookup and the mode check run on first use.
        this.instructions = LazyValues.of(new InstructionsLoader());
    }

    /**
     * Only mode 0 maps to the KYC key. Any other value, including an invalid one, yields the
     * profile key.
     */
    @Override
    public final String getPinKey() {
        return this.flowMode == 0 ? "kyc_confirm_pin" : "profile_security_pin_confirm";
    }
}
