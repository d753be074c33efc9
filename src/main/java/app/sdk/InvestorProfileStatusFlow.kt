package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvestorProfileStatusFlow(val source: Flow<FlowValue<ProfileStatus>>) : Flow<FlowValue<ProfileStatus>> {
    override suspend fun collect(collector: FlowCollector<FlowValue<ProfileStatus>>) {
        source.collect { value ->
            val mapped = when (value) {
                is FlowValue.Loading -> FlowValue.Loading()
                is FlowValue.Failure -> {
                    val code = when (value.exception) {
                        is ApiException -> value.exception.code
                        is ApiErrorException -> value.exception.code
                        else -> null
                    }
                    // A 404 means the user has no profile yet, so it becomes a successful
                    // NO_PROFILE status instead of an error.
                    if (code == 404) {
                        FlowValue.Success(ProfileStatus.NO_PROFILE)
                    } else {
                        // Other failures, including exceptions without a code, pass through
                        // unchanged.
                        FlowValue.Failure(value.exception)
                    }
                }
                is FlowValue.Success -> FlowValue.Success(value.value)
            }
            // One value is emitted for each upstream value, with Loading passed along as Loading.
            collector.emit(mapped)
        }
    }
}
