package app.sdk

/**
 * Adapts CreateJarViewModel.close into a no-argument function value for callbacks.
 */
class ViewModelCloseFunction (private val receiver: CreateJarViewModel) : () -> Unit {
    override fun invoke(): Unit {
        receiver.close();
        return Unit
    }
}
