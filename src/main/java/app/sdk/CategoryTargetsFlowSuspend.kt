package app.sdk

import java.time.LocalDate

/**
 * Fetches the category targets for the month and year of [date] from [source].
 */
class CategoryTargetsFlowSuspend(private val source: CategoryRepositoryImpl, private val date: LocalDate) {
    /**
     * Only the month and year of date are sent; the day is ignored.
     */
    suspend operator fun invoke() = source.categorySpendingTargetsApiService.getSpendingTargets(Int.MAX_VALUE, date.monthValue, date.year)
}
