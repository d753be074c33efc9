/*
 * Koin factory building a new ImageStore per call, needing nothing from the scope; instance
 * exposes the object to Java.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's ImageStore. */
object ImageFactory : (Scope, ParametersHolder) -> ImageStore {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageStore =
        ImageStore()
}
