/*
 * A static entry point that returns a new MutableStateFlow holding value.
 */
package app.sdk

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlowFactory {
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
