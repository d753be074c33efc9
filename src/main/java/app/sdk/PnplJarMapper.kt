/*
 * Maps the first entry of a paginated jar response into a Jar.PnplJar, pricing its balance, limit
 * and every repayment plan in the one currency the repository gives.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.pnpl.json.PnplJarResponse

/** The user's one pay-later jar from the jar list, its amounts and plans in the session's currency. */
class PnplJarMapper(private val repository: PnplRepositoryImpl) : (PaginatedResponse<PnplJarResponse>) -> Jar.PnplJar {
    override fun invoke(response: PaginatedResponse<PnplJarResponse>): Jar.PnplJar {
        // A null or empty results list throws IllegalStateException through error.
        val jar = response.results?.firstOrNull() ?: error("No pay-later jar")
        val currency = repository.currencyRepository.getCurrency()
        // Copied to locals so the null checks below smart-cast them; account details appear only
        // when both are present.
        val routing = jar.routingNumber
        val account = jar.accountNumber
        return Jar.PnplJar(
            JarId(jar.id), AccountId(jar.accountId), jar.name, jar.order,
            CurrencyAmount(currency, jar.balance.value), CurrencyAmount(currency, jar.creditLimit.value),
            if (routing != null && account != null) AccountNumberDetails(routing, account) else null,
            ArrayList(jar.repaymentPlans.map { RepaymentPlanMapper.toRepaymentPlan(it, currency) })
        )
    }
}
