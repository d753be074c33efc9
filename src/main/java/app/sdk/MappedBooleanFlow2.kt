package app.sdk

/**
 * Maps each approved sign-up to a Boolean, one emission per upstream value.
 */
class MappedBooleanFlow2(
    private val upstream: FilterIsInstanceFlow2<ApprovedSignUp>
) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        upstream.collect(MappedBooleanFlowCollector(collector))
    }

    class MappedBooleanFlowCollector(
        private val collector: FlowCollector3<Boolean>
    ) : FlowCollector3<ApprovedSignUp> {
        override suspend fun emit(value: ApprovedSignUp) {
            // The flag is inverted: true means the details are not enabled.
            collector.emit(value.details.isEnabled.not())
        }
    }
}
