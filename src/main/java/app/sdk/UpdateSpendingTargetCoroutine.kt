package app.sdk

import com.minolia.api.categoryspendingtargets.json.UpdateSpendingTargetRequestBody

suspend fun updateSpendingTargetCoroutine(
    repository: SpendingTargetRepositoryImpl,
    categoryId: String,
    targetId: String,
    update: SpendingTargetUpdate,
): ApiResponse<*> {
    // With the global spending target flag off, the single update goes to the per-category API;
    // otherwise it goes to the global one.
    if (!repository.featureFlags.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)) {
        val list = listOf(UpdateSpendingTargetRequestBody(categoryId, targetId, update.amount.toFloat()))
        return repository.categorySpendingTargetsApi.updateSpendingTargets(list)
    }
    val globalList = listOf(UpdateSpendingTargetRequestBody(categoryId, targetId, update.amount.toFloat()))
    return repository.spendingTargetsApi.updateSpendingTargets(globalList)
}
