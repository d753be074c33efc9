/*
 * Maps each upstream signal to the verification email resend success sheet by collecting through
 * an EmailVerificationCollector that uses the given resources.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmailVerificationFlow(private val source: Flow<Unit?>, private val resources: ResourceViewModel) :
    Flow<InfoSheetContent2?> {
    override suspend fun collect(collector: FlowCollector<InfoSheetContent2?>) {
        source.collect(EmailVerificationCollector(collector, resources))
    }
}
