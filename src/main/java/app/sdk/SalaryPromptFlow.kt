package app.sdk

class SalaryPromptFlow(
    source: StateSource<PreferenceRequest?>,
    @JvmField val viewModel: HomeTabViewModel
) : Flow2<PromptDialogData?> {

    @JvmField
    val source: Flow2<PreferenceRequest?> = source

    /**
     * Each collect subscribes to source anew, with no sharing.
     */
    override suspend fun collect(collector: FlowCollector3<PromptDialogData?>) {
        source.collect(SalaryPromptCollector(collector, viewModel))
    }
}
