package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The flow held as a state in [scope] (null until its first value). */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope): StateFlow<T?> = FlowBuilders.stateIn(this, scope)
