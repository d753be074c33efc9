/*
 * Wraps a CreateJarViewModel as a zero-argument function reference; invoking it calls close on
 * that view model.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

import kotlin.jvm.internal.FunctionReference

class CloseFunctionRef(
    receiver: CreateJarViewModel
): FunctionReference(0, receiver, CreateJarViewModel::class.java, "close", "close()V", 0), kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        (receiver as CreateJarViewModel).close()
    }
}
