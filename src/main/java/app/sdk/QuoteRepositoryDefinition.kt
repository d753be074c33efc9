/*
 * Builds a BankStatementRepository from the scope's PdfApi and OneHourDurationProvider, both
 * looked up with no qualifier. The call's parameters are ignored.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QuoteRepositoryDefinition : (Scope, ParametersHolder) -> BankStatementRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder) = BankStatementRepository(p1.get(PdfApi::class, qualifier = null, parameters = null), p1.get(OneHourDurationProvider::class, qualifier = null, parameters = null))


}
