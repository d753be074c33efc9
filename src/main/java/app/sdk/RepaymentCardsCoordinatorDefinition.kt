/*
 * Makes a RepaymentCardsCoordinator from the Koin scope's Application and Logger; the parameters
 * holder is not read.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the repayment cards flow's coordinator. */
object RepaymentCardsCoordinatorDefinition : (Scope, ParametersHolder) -> RepaymentCardsCoordinator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepaymentCardsCoordinator = RepaymentCardsCoordinator(scope.get(), scope.get<Logger>())
}
