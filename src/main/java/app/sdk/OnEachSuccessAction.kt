package app.sdk

class OnEachSuccessAction(
    private val action: suspend (Any?) -> Unit,
) {

    /**
     * Only FlowValue.Success reaches action, unwrapped; anything else, null included, is skipped.
     */
    suspend fun invoke(value: Any?) {
        if (value is FlowValue.Success<*>) {
            action(value.data)
        }
    }
}
