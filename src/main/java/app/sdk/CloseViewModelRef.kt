/*
 * Callable that closes the given CreateJarViewModel whenever it is invoked.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

internal class CloseViewModelRef(private val viewModel: CreateJarViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.close()
    }
}
