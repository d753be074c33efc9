/*
 * Writes emitted values into a SourcedLiveData on the main thread, detaching any source before
 * each value is set.
 */
package app.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveDataEmitter<T>(private val target: SourcedLiveData<T>, context: CoroutineContext) : LiveDataValueScope<T> {

    /**
     * Dispatchers.Main.immediate is added last, so it replaces any dispatcher in the given
     * context.
     */
    private val context = context + Dispatchers.Main.immediate

    override suspend fun emit(value: T) {
        withContext(context) {
            target.clearSource()
            target.value = value
        }
    }
}
