package app.sdk

class KycDocumentUploadCollector {
    val flow: Flow2<Any?>
    class KycDocumentUploadEmitter : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Each value must be a DocumentFlowMode, or emit throws.
            val fKycDocumentUploadMode = value as DocumentFlowMode;

        }

    }
    constructor(flow: Flow2<Any?>) {
        this.flow = flow
    }

    suspend fun collectFlow() {
        this.flow.collect(KycDocumentUploadEmitter())
    }


}
