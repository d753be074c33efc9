package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse
import java.time.LocalDate

/**
 * Fetches the category targets for the month and year of [date] from [source].
 */
class CategoryTargetsFlowSuspend(private val source: CategoryRepositoryImpl, private val date: LocalDate) : suspend () -> ApiResponse<PaginatedResponse<GlobalSpendingTargetResponse>> {
    /**
     * Only the month and year of date are sent; the day is ignored.
     */
    override suspend operator fun invoke() = source.categorySpendingTargetsApiService.getSpendingTargets(Int.MAX_VALUE, date.monthValue, date.year)
}
