/*
 * Re-collects the source on each collect and emits each approved sign-up's phone number as a
 * formatted string.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFlow2(private val source: Flow<ApprovedSignUp>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PhoneNumberFlowCollector(collector))
    }

}
