package app.sdk

import java.time.LocalDate

class SpendingTargetsFetcher(
    val repository: CategoryRepositoryImpl,
    val selectedDate: LocalDate
) {
    suspend operator fun invoke(): Any? {
        val service = repository.spendingTargetsApiService
        val monthValue = selectedDate.monthValue
        val year = selectedDate.year

        // Int.MAX_VALUE as limit requests every target for the month at once; only the month and
        // year of the date are used.
        return service.getSpendingTargets(
            limit = Int.MAX_VALUE,
            month = monthValue,
            year = year
        )
    }
}
