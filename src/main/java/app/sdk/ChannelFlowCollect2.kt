/*
 * Wraps the operator as a suspend function that passes its collector to collectFrom.
 */
package app.sdk

class ChannelFlowCollect2(
    val operator: ChannelFlowOperator<Any?, Any?>
) : suspend (FlowCollector3<Any?>) -> Unit {
    override suspend fun invoke(value: FlowCollector3<Any?>) {
        operator.collectFrom(value)
    }
}
