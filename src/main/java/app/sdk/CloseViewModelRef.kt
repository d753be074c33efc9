package app.sdk

/**
 * Wraps close() as a plain () -> Unit callback.
 */
internal class CloseViewModelRef(private val viewModel: CreateJarViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.close()
    }
}
