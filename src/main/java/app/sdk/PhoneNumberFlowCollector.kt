/*
 * Formats each sign-up's phone number for its address country and forwards it. When formatting
 * yields null, the raw number is forwarded instead.
 */
package app.sdk

import android.telephony.PhoneNumberUtils
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFlowCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that isn't an ApprovedSignUp fails here with ClassCastException.
        val profile = (value as ApprovedSignUp).profile
        val phoneNumber = profile.phoneNumber
        val formattedPhoneNumber =
            PhoneNumberUtils.formatNumber(phoneNumber, profile.address.country)
                ?: phoneNumber

        collector.emit(formattedPhoneNumber)
    }
}
