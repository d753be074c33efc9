/*
 * Passes profile status resources through, except that a failure with code 404 becomes a Success
 * holding NO_PROFILE, so a missing profile reads as a status rather than an error.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvestorProfileStatusFlow(val source: Flow<Resource<ProfileStatus>>) : Flow<Resource<ProfileStatus>> {
    override suspend fun collect(collector: FlowCollector<Resource<ProfileStatus>>) {
        source.collect { value ->
            val mapped = when (value) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Failure -> {
                    // Only ApiException and ApiErrorException expose a code; any other error
                    // leaves code null and is forwarded as a Failure.
                    val code = when (value.error) {
                        is ApiException -> value.error.code
                        is ApiErrorException -> value.error.code
                        else -> null
                    }
                    if (code == 404) {
                        Resource.Success(ProfileStatus.NO_PROFILE)
                    } else {
                        Resource.Failure(value.error)
                    }
                }
                is Resource.Success -> Resource.Success(value.value)
            }
            collector.emit(mapped)
        }
    }
}
