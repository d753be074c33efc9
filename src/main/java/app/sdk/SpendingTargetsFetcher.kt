/*
 * A suspend function object that fetches spending targets from the repository's spending-targets
 * service for the month and year of selectedDate.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse
import java.time.LocalDate

class SpendingTargetsFetcher(
    val repository: CategoryRepositoryImpl,
    val selectedDate: LocalDate
) : suspend () -> ApiResponse<PaginatedResponse<GlobalSpendingTargetResponse>> {
    override suspend operator fun invoke(): ApiResponse<PaginatedResponse<GlobalSpendingTargetResponse>> {
        val service = repository.spendingTargetsApiService
        val monthValue = selectedDate.monthValue
        val year = selectedDate.year

        // Int.MAX_VALUE as the page size asks for every target in one page. A selectedDate in
        // March sends month 3 with its year.
        return service.getSpendingTargets(
            pageSize = Int.MAX_VALUE,
            month = monthValue,
            year = year
        )
    }
}
