/*
 * Updates one spending target when invoked as a suspend function. The request is a single-item
 * list built from the target id, the optional category id and the amount as a Float. The feature
 * flag decides the endpoint: the category spending targets API when global spending targets are
 * off, and the spending targets API when they are on.
 */
package app.sdk

import com.minolia.api.categoryspendingtargets.json.UpdateSpendingTargetRequestBody
import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse

class UpdateSpendingTargetCoroutine(
    private val repository: SpendingTargetsRepository,
    private val targetId: String,
    private val categoryId: String?,
    private val update: CurrencyAmount,
) : suspend () -> ApiResponse<List<GlobalSpendingTargetResponse>> {
    override suspend fun invoke(): ApiResponse<List<GlobalSpendingTargetResponse>> {
        // The flag is read on every call, so each invoke follows the flag's current value.
        if (!repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)) {
            val list = listOf(UpdateSpendingTargetRequestBody(targetId, categoryId, update.amount.toFloat()))
            return repository.categorySpendingTargetsApi.updateSpendingTargets(list)
        }
        val globalList = listOf(UpdateSpendingTargetRequestBody(targetId, categoryId, update.amount.toFloat()))
        return repository.spendingTargetsApi.updateSpendingTargets(globalList)
    }
}
