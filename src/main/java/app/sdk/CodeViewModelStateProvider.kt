/*
 * Supplies CodeViewModel's Koin parameters by wrapping the coordinator's parameters value, so
 * invoking it also creates submitViewModel if it does not exist yet.
 */
package app.sdk

import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class CodeViewModelStateProvider(private val owner: CreateAppLockCodeFragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        val parameters = owner
            .submitViewModel
            .parameters
        return parametersOf(parameters)
    }

}
