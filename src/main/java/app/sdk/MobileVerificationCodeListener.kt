package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The verification code read from an incoming SMS, for the mobile verification step to submit;
 * the step clears it once handled.
 */
class MobileVerificationCodeListener {
    val receivedCodeState = MutableStateFlow<String?>(null)
    val receivedCode: Flow<String?> = receivedCodeState
}
