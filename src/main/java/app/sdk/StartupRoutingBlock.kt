package app.sdk

import com.minolia.douughapp.main.AppCoordinator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Routes each session state through the coordinator while its scope lives. */
class StartupRoutingBlock(
    private val states: Flow<AccountStore>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val coordinator: AppCoordinator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        states.collect { coordinator.onSessionChanged(it) }
    }
}
