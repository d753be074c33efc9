/*
 * Turns androidx BiometricPrompt callbacks into one BiometricResult passed to a Kotlin function.
 * Errors become USE_PASSCODE or CANCELLED, a rejected attempt becomes FAILED, and success becomes
 * PASSED.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.biometric.BiometricPrompt;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final Function1<BiometricResult, Unit> callback;

    public BiometricAuthCallback(Function1<? super BiometricResult, Unit> function1) {
        this.callback = (Function1<BiometricResult, Unit>) function1;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        // Code 13 is BiometricPrompt.ERROR_NEGATIVE_BUTTON, which the prompt reports when the user
        // taps its negative button. Every other error code, including a system or user cancel, is
        // reported as CANCELLED.
        if (errorCode == 13) {
            this.callback.invoke(BiometricResult.USE_PASSCODE);
        } else {
            this.callback.invoke(BiometricResult.CANCELLED);
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        this.callback.invoke(BiometricResult.FAILED);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        Intrinsics.checkNotNullParameter(authenticationResult, "result");
        this.callback.invoke(BiometricResult.PASSED);
    }
}
