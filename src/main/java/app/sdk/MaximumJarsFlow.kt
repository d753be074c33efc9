/*
 * Turns each upstream account store into its approved sign-up's maximum jar count, or null for any
 * other store or user.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaximumJarsFlow (
    private val upstream: Flow<AccountStore>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect { accountStore ->
            val agreement = (accountStore as? UserSession)?.user

            val result = when (agreement) {
                is ApprovedSignUp -> agreement.progress.maxNumberOfJars
                else -> null
            }

            // Emits once per upstream value, nulls included, with no deduplication.
            collector.emit(result)
        }
    }
}
