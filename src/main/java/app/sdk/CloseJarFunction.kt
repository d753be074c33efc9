/*
 * Binds CreateJarViewModel.close to the given view model as a no-argument function that invokes it
 * on call.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

class CloseJarFunction(
    viewModel: CreateJarViewModel
) : FunctionReferenceImpl(0, viewModel, CreateJarViewModel::class.java, "close", "close()V", 0), Function0<Any?> {

    override fun invoke() {
        (receiver as CreateJarViewModel).close()
    }
}
