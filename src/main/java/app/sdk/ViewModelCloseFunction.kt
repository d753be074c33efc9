/*
 * Adapts a CreateJarViewModel into a no-argument function that calls close().
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

class ViewModelCloseFunction (private val receiver: CreateJarViewModel) : () -> Unit {
    override fun invoke(): Unit {
        receiver.close();
        return Unit
    }
}
