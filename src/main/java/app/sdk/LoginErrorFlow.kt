package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The log in's errors for the error dialog, less the blocked sign-up that has its own sheet. */
class LoginErrorFlow(private val errors: Flow<Exception?>) : Flow<Exception?> {
    override suspend fun collect(collector: FlowCollector<Exception?>) {
        errors.collect(ExceptionFilterCollector(collector))
    }
}
