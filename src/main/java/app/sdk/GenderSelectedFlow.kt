/*
 * Turns a stream of optional gender choices into a stream of booleans: true while an option is
 * chosen, false when it is null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenderSelectedFlow(private val source: Flow<KycGenderOptions.GenderOption?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Cold, so every collect starts a fresh collection of source.
        source.collect(GenderSelectedCollector(collector))
    }

    private class GenderSelectedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<KycGenderOptions.GenderOption?> {
        override suspend fun emit(value: KycGenderOptions.GenderOption?) {
            downstream.emit(value != null)
        }
    }
}
