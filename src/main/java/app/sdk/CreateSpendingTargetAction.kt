/*
 * Creates a spending target by sending a one-element request list to one of two repository APIs,
 * chosen by a feature flag read at call time; the object is itself the suspend function that does
 * this.
 */
package app.sdk

import com.minolia.api.categoryspendingtargets.json.CreateSpendingTargetRequestBody
import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse
import java.time.LocalDate

class CreateSpendingTargetAction(
    private val repository: SpendingTargetsRepository,
    private val categoryId: String?,
    private val targetInput: CurrencyAmount,
    private val startDate: LocalDate,
) : suspend () -> ApiResponse<List<GlobalSpendingTargetResponse>> {

    override suspend operator fun invoke(): ApiResponse<List<GlobalSpendingTargetResponse>> {
        val isGlobalSpendingTargetsEnabled = repository.featureFlagManager.isFlagEnabled(
            FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED,
        )
        // The amount is converted to Float and the start date formatted as a string for the
        // request body.
        val request = listOf(
            CreateSpendingTargetRequestBody(
                categoryId = categoryId,
                amount = targetInput.amount.toFloat(),
                targetDate = DateFormatUtils.formatDate(startDate),
            ),
        )
        return if (!isGlobalSpendingTargetsEnabled) {
            repository.categorySpendingTargetsApi.createSpendingTargets(request)
        } else {
            repository.spendingTargetsApi.createSpendingTargets(request)
        }
    }
}
