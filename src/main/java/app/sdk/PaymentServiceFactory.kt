/*
 * Koin definition that builds a new PaymentService on each call.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's PaymentService. */
object PaymentServiceFactory : (Scope, ParametersHolder) -> PaymentService {
    /**
     * Java callers reach the object through this static field.
     */
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentService =
        PaymentService()
}
