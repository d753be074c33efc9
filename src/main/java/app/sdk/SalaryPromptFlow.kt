/*
 * Cold flow: each collect subscribes to source anew and maps its values through
 * SalaryPromptCollector, so nothing runs until collected.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SalaryPromptFlow(
    source: StateSource<PreferenceRequest?>,
    @JvmField val viewModel: HomeTabViewModel
) : Flow<PromptDialogData?> {

    @JvmField
    val source: Flow<PreferenceRequest?> = source

    override suspend fun collect(collector: FlowCollector<PromptDialogData?>) {
        source.collect(SalaryPromptCollector(collector, viewModel))
    }
}
