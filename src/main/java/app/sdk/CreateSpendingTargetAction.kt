package app.sdk

import com.minolia.api.categoryspendingtargets.json.CreateSpendingTargetRequestBody
import java.time.LocalDate

class CreateSpendingTargetAction(
    private val repository: SpendingTargetRepositoryImpl,
    private val categoryId: String,
    private val targetInput: CurrencyAmount,
    private val startDate: LocalDate,
) {

    suspend operator fun invoke(): ApiResponse {
        // The feature flag picks the endpoint. Both endpoints receive the same single-item request
        // list.
        val isGlobalSpendingTargetsEnabled = repository.featureFlagManager.get(
            featureFlag = FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED,
        )
        val request = listOf(
            CreateSpendingTargetRequestBody(
                category = categoryId,
                targetAmount = targetInput.amount.toFloat(),
                startDate = DateFormatUtils.formatDate(startDate),
            ),
        )
        // Flag off uses the category spending-targets API; flag on uses the global one.
        return if (!isGlobalSpendingTargetsEnabled) {
            repository.categorySpendingTargetsApi.create(request)
        } else {
            repository.spendingTargetsApi.create(request)
        }
    }
}
