package app.sdk

class BillGroupCollector(
    private val downstream: FlowCollector3<BillGroup?>
) : FlowCollector3<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value emits null; a non-null value that is not a list throws ClassCastException.
        val billGroup = (value as List<*>?)?.firstItem() as BillGroup?
        downstream.emit(billGroup)
    }
}
