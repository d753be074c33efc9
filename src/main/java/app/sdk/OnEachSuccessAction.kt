package app.sdk

class OnEachSuccessAction(
    private val action: suspend (Any?) -> Unit,
) {

    /**
     * Only Resource.Success reaches action, unwrapped; anything else, null included, is skipped.
     */
    suspend fun invoke(value: Any?) {
        if (value is Resource.Success<*>) {
            action(value.data)
        }
    }
}
