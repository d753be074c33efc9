/*
 * Collects a flow, casting each value to DocumentFlowMode; a value of another type throws
 * ClassCastException and ends collection.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KycDocumentUploadCollector {
    val flow: Flow<Any?>
    class KycDocumentUploadEmitter : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val fKycDocumentUploadMode = value as DocumentFlowMode;

        }

    }
    constructor(flow: Flow<Any?>) {
        this.flow = flow
    }

    suspend fun collectFlow() {
        this.flow.collect(KycDocumentUploadEmitter())
    }


}
