/*
 * Produces a normalized full phone number each time the source ticks, reading the currently
 * selected country and typed number from the view model at that moment. The source carries no
 * data; it only sets when the number is rebuilt.
 */
package app.sdk

import android.telephony.PhoneNumberUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFlow(
    private val source: StateFlowSource<Unit>,
    private val viewModel: PhoneSignupViewModel,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PhoneNumberCollector(collector, viewModel))
    }

    class PhoneNumberCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: PhoneSignupViewModel,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            val country = viewModel.selectedCountry.value
            val phone = viewModel.phoneNumberState.value
            // The dial code is prefixed before normalizing, so for "+61" and "412 345 678" the
            // separators are dropped, giving "+61412345678".
            val normalized = PhoneNumberUtils.normalizeNumber(country.info.dialCode + phone)
            collector.emit(normalized)
        }
    }
}
