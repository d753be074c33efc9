/*
 * Sends an update for one deposit sweep group with its status fixed to "active", then invalidates
 * caches so later reads refetch. The whole group cache is cleared, but only this group's entry is
 * removed from the sweep cache.
 */
package app.sdk

import com.minolia.api.depositsweeper.json.CreateDepositGroupRequestBody
import java.time.LocalDate

class DepositSweepGroupUpdateFunction(
    private val service: DepositSweepRepository,
    private val groupId: String,
    private val name: String,
    private val description: String,
    private val ownerName: String?,
    private val amount: CurrencyAmount?,
    private val startDate: LocalDate?
) : suspend () -> Unit {
    /**
     * The amount is sent as a Float and the start date as a string from DateFormatUtils. Either
     * field stays null when not given.
     */
    override suspend fun invoke() = bodyOf(service.depositSweeperService.updateDepositGroup(
        groupId,
        CreateDepositGroupRequestBody(
            name,
            description,
            "active",
            ownerName,
            amount?.amount?.toFloat(),
            startDate?.let { DateFormatUtils.formatDate(it) }
        )
    ))
        .also { service.depositGroupCache.clear(); service.depositSweepCache.remove(groupId) }
}
